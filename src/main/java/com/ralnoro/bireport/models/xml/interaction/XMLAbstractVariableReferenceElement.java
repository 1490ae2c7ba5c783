package com.ralnoro.bireport.models.xml.interaction;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.PromptValueReferenceInterface;
import com.ralnoro.bireport.models.interaction.AbstractVariableReferenceElement;
import com.ralnoro.bireport.models.interaction.AbstractVariableReferenceElement.ObjectReference;
import com.ralnoro.bireport.models.interaction.AbstractVariableReferenceElement.VariableName;
import com.ralnoro.bireport.models.interaction.AbstractVariableReferenceElement.VariableReference;
import com.ralnoro.bireport.models.interaction.AbstractVariableReferenceElement.VariableResolver;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.interaction.RomAbstractVariableReferenceElement;
import com.ralnoro.bireport.models.rom.interaction.RomObjectReference;
import com.ralnoro.bireport.models.rom.interaction.RomVariableName;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This is an abstract provider of methods to handle attribute that contains variable references
 * in the XML format of reports.
 */
public abstract class XMLAbstractVariableReferenceElement extends XMLReportElement {

  /**
   * Load the variable name attribute. The attribute provides one or more variable references,
   * which can be either in simple or dotted form. Those references are placed directly into
   * the list provided by the element model, which must be an instance of AbstractVariableReferenceElement.
   *
   * Null and empty strings in the attributes results to the list unchanged.
   *
   * @param attributeName Name of the attribute with variable references.
   * @param elem Model of the report element. This must be an instance of AbstractVariableReferenceElement.
   * @param parent Parent element of elem.
   * @param environment XML Parse environment.
   *
   */
  protected void loadElementVariableReference(String attributeName, AbstractVariableReferenceElement elem, ReportElement parent, XMLParseEnvironment environment) {



    // A missing attribute yields null here, which the emptiness check below treats the same as an
    // empty string, leaving the list untouched.
    String varnameString  = loadAttribute(attributeName,null);


    if ( Utils.isNotEmpty(varnameString) ) {
      List<VariableReference> variableReferenceList = elem.getVariableReferenceList();
      // Items come from splitting the attribute, and the save side joins them with single spaces,
      // so "Var1 Var2.Level" gives two references.
      List<String> varnames = Utils.split(varnameString);

      //
      //Build a VariableReference for each
      //
      for (String item : varnames) {

        //
        //Parse out the variable value name and the optional level name
        //
        String name;
        String level;

        //
        //In the dotted form, find the period
        //
        int pos = item.indexOf('.');
        //
        //If we found a period, split the name into the prefix and suffix
        //
        if ( pos > 0 ) {
          // Only the first period splits, so "a.b.c" gives name "a" and level "b.c". A leading
          // period (pos 0) is not a split, so ".x" keeps the whole item as the name.
          name  = item.substring(0, pos);
          level = item.substring(pos+1);
        } else {
          //
          //Otherwise, the variable name is the whole item, and the level name is null
          //
          name  = item;
          level = null;
        }


        // The lookup only finds elements registered so far, so a variable defined later in the
        // document comes back null here and is resolved by the deferred resolver below.
        PromptValueReferenceInterface varObject = (PromptValueReferenceInterface) environment.getElementReferences().get(name);

        PromptValueReferenceInterface levelObject = level == null                ?
                                                       null                      :
                                                       ( PromptValueReferenceInterface ) environment.getElementReferences().get(level);


        VariableName        variable        = new VariableName(name,level);
        ObjectReference     object          = new ObjectReference(varObject, levelObject);
        VariableReference   newVariableReference  = new VariableReference(object, variable);
        // The reference is added even when its objects are still null, so list order always
        // matches the attribute order.
        variableReferenceList.add(newVariableReference);

        //
        //If we did not find an object for a defined variable, defer the lookup
        //
        if ( varObject == null ) {
          // The variable and its level are deferred separately, so a dotted item can register up
          // to two resolvers.
          environment.getReferenceResolvers().add(new VariableResolver(elem,name));
        }
        //
        //If we have a variable value level name and it was not found, defer the lookup
        //
        if ( level != null && levelObject == null ) {
          environment.getReferenceResolvers().add(new VariableResolver(elem,level));
        }

      }
    }
  }

  /**
   * An empty reference list leaves the builder null, and null is passed as the required value with
   * no default.
   */
  protected void saveElementVariableReference(AbstractVariableReferenceElement elem, String attributeName, XMLParseEnvironment environment) throws IOException {
    //
    //Build up a variable string from the model
    //
    StringBuilder variables = null;

    for (VariableReference varref : elem.getVariableReferenceList()) {

      if ( variables == null ) {
        variables = new StringBuilder();
      } else {
        variables.append(" ");
      }
      // Writes each reference from its stored names, not from resolved objects, so unresolved
      // references still round-trip.
      String part = varref.getVariableName().makeSimpleOrDottedString();
      variables.append(part);
    }
    saveRequiredAttribute(attributeName, ( variables == null ? null : variables.toString() ), null, environment);
  }

  /**
   * Skips the attribute entirely when the object list is null or empty, unlike the model-based
   * overload, which always goes through the required-attribute path.
   */
  protected void saveElementVariableReference(RomAbstractVariableReferenceElement elem, String attributeName) throws IOException {

    if ( elem.getVariableObjectList() != null && elem.getVariableObjectList().size() > 0 ) {


    String variables  = makeVariableString( elem );

    saveAttribute(attributeName,variables);

    }
  }

  /**
   * Returns null for a null or empty list. Otherwise names are space separated, with "name.level"
   * when a level object exists, e.g. "Region Date.Month".
   */
  public static String makeVariableString(RomAbstractVariableReferenceElement elem) {
    //
    //Build up a variable string from the model
    //
    List<RomObjectReference> objectList = elem.getVariableObjectList();
    if ( objectList == null ) {
      return null;
    }

    StringBuilder variables = null;

    for ( RomObjectReference objectReference : objectList) {

      if ( variables == null ) {
        variables = new StringBuilder();
      } else {
        variables.append(" ");
      }

      //
      //Save our object reference in the simple or dotted form
      //
      String varName = ( (RomUniquelyNamedElementInterface) objectReference.getVariableObject() ).getName();
      if ( objectReference.getLevelObject() == null ) {
        variables.append(varName);
      } else {
        String levelName = ( (RomUniquelyNamedElementInterface) objectReference.getLevelObject() ).getName();
        variables.append(  varName + "." + levelName );
      }
    }


    if ( variables == null ) {
      return null;
    }

    String variableString = variables.toString();
    return variableString;
  }

  /**
   * Mirrors the parsing in loadElementVariableReference but only builds names; it never looks up
   * or defers objects. Null or empty input gives an empty list, never null.
   */
  public static List<RomVariableName> makeRomVariableNameList(String varnameString) {
    List<RomVariableName> list = new ArrayList<>();

    if ( Utils.isNotEmpty(varnameString) ) {

      List<String> varnames = Utils.split(varnameString);

      //
      //Build a RomVariableName for each
      //
      for (int iVarname = 0; iVarname < varnames.size(); iVarname++) {

        String item = varnames.get(iVarname);

        //
        //Parse out the variable value name and the optional level name
        //
        String name;
        String level;

        //
        //In the dotted form, find the period
        //
        int pos = item.indexOf('.');
        //
        //If we found a period, split the name into the prefix and suffix
        //
        if ( pos > 0 ) {
          // Same split rule as loading: only the first period counts, and a period at index 0 is
          // not treated as a separator.
          name  = item.substring(0, pos);
          level = item.substring(pos+1);
        } else {
          //
          //Otherwise, the variable name is the whole item, and the level name is null
          //
          name  = item;
          level = null;
        }

        RomVariableName vn = new RomVariableName(name,level);
        list.add(vn);

      }
    }
    return list;
  }

}
