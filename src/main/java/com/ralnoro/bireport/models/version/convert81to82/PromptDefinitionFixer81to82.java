package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.prompts.PromptDefinition;
import com.ralnoro.bireport.models.prompts.PromptDefinitions;
import com.ralnoro.bireport.models.prompts.values.DefaultValue;
import com.ralnoro.bireport.models.prompts.values.DefaultValueCollection;
import com.ralnoro.bireport.models.prompts.values.DefaultValueCollectionMemberInterface;
import com.ralnoro.bireport.models.prompts.values.DefaultValuePromptInterface;
import com.ralnoro.bireport.models.prompts.values.MissingValue;
import com.ralnoro.bireport.models.prompts.values.StringValue;

import java.util.ArrayList;
import java.util.List;

public class PromptDefinitionFixer81to82 {

  SASReport report = null;

  public PromptDefinitionFixer81to82( SASReport report )
  {
    this.report = report;
  }

  /**
   * Normalises prompt default values and removes the defaultValue element when nothing usable is
   * left.
   */
  public void fixDefaultValues()
  {
    PromptDefinitions promptDefs = report.getPromptDefinitions();
    if( promptDefs != null )
    {
      List<PromptDefinition> promptDefList = promptDefs.getPromptDefinitionList();

      for( PromptDefinition promptDef : promptDefList )
      {
        DefaultValue defVal = promptDef.getDefaultValue();
        if( defVal != null )
        {
          DefaultValuePromptInterface value = defVal.getValue();
          if( value == null )
          {
            // If there is a defaultValue tag without a value,
            // then we remove the defaultValue tag all together
            promptDef.setDefaultValue( null );
            continue;
          }

          if( value instanceof DefaultValueCollection )
          {
            DefaultValueCollection collection = (DefaultValueCollection)value;
            List<DefaultValueCollectionMemberInterface> members = collection.getMemberList();

            List<DefaultValueCollectionMemberInterface> newMembers = new ArrayList<>();
            for( DefaultValueCollectionMemberInterface member : members )
            {
              // A fixed member may be a MissingValue; the cast assumes that it is also a
              // collection member type.
              DefaultValueCollectionMemberInterface newMember = (DefaultValueCollectionMemberInterface)fixupDefaultValue(member);
              // If the member is null, then we don't add it to our new list
              if( newMember != null )
              {
                newMembers.add( newMember );
              }

            }
            // set the fixed list of members on the collection
            collection.setMemberList( newMembers );

          }
          else
          {
            // replace the single value with its fixed-up form
            defVal.setValue( (DefaultValuePromptInterface)fixupDefaultValue( value ) );
            // The value is read back so the null check below sees the fixed-up result and not the
            // original.
            value = defVal.getValue();
          }

          // Here are the cases where we should remove the defaultValue tag
          // 1. the fixed-up value is null
          // 2. the value is a valueCollection with no members
          if( value == null )
          {
            promptDef.setDefaultValue( null );
            continue;
          }
          else if( value instanceof DefaultValueCollection )
          {
            DefaultValueCollection collection = (DefaultValueCollection)value;
            List<DefaultValueCollectionMemberInterface> members = collection.getMemberList();
            if( members.isEmpty() )
            {
              promptDef.setDefaultValue( null );
            }
          }
        }
      }
    }
  }

  /**
   * Maps a value to its 8.2 form. A null or empty string gives null, meaning removal; a single
   * space " " becomes a missing " "; any missing value becomes ".". Everything else is returned
   * unchanged.
   */
  private ReportElementInterface fixupDefaultValue( ReportElementInterface value )
  {
    ReportElementInterface retval = value;

    if( value instanceof StringValue )
    {
      StringValue stringValue = (StringValue) value;
      if( stringValue.getValue() == null || stringValue.getValue().isEmpty() ) {
        // If they are a string and its null or empty,
        // then we remove the value and allow a re-query to choose the default
        retval = null;
      } else if( stringValue.getValue().equals( " " ) ) {
        // If they are a string and they are " " then they get a missing value
        MissingValue missingValue = new MissingValue();
        missingValue.setValue( " " );
        retval = missingValue;
      }
    } else if( value instanceof MissingValue ) {
      // A missing value is replaced by a missing value of "."
      MissingValue missingValue = new MissingValue();
      missingValue.setValue( "." );
      retval = missingValue;
    }

    return retval;
  }

}
