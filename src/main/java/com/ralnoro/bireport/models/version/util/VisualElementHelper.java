/*
 * Reads and edits the editor properties kept on a visual element as key/value pairs, creating the
 * property container on demand and setting it back to null once removal leaves it empty. Callers
 * can merge a whole map of values, replace one property object, remove by key, or read everything
 * back as a map. A graph is handled through the same methods, so its visual type is simply the
 * value stored under the "visualType" key.
 */
package com.ralnoro.bireport.models.version.util;

import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisualElementHelper {
    /**
     * Merges the map into the element's properties, updating the value of the first property whose
     * key matches and appending a new property for any key not found; even an empty map leaves the
     * element with a property container.
     */
    public static void addEditorPropsToElement(VisualElement element, Map<String, String> editorPropsMap) {
        EditorProperties editorProps = element.getEditorProperties();
        if (editorProps == null) {
            editorProps = new EditorProperties();
            element.setEditorProperties(editorProps);
        }
        List<EditorProperty> currentList = editorProps.getList();
        for(String key : editorPropsMap.keySet()) {
            boolean found = false;
            for(EditorProperty prop : currentList) {
                // Only the first property with a matching key is updated; the loop breaks right
                // after it.
                if (key.equals(prop.getPropertyKey())) {
                    prop.setValue(editorPropsMap.get(key));
                    found = true;
                    break;
                }
            } //end for
            if (!found) {
                //key not found, create a new one
                EditorProperty editorProp = new EditorProperty(key, editorPropsMap.get(key));
                editorProps.add(editorProp);
            } //end if
        } //end for
    }
    
    /**
     * Matches are gathered first and removed in a second pass, because removing from
     * editorPropList while iterating over it would throw ConcurrentModificationException.
     */
    public static void removeEditorPropsFromElement(VisualElement element, List<String> editorPropNames) {
        EditorProperties editorProps = element.getEditorProperties();
        if (editorProps != null) {
            List<EditorProperty> editorPropList = editorProps.getEditorPropertyList();
            List<EditorProperty> propsToRemove = new ArrayList<>();
            for(String propName : editorPropNames) {
                for(EditorProperty prop : editorPropList) {
                    if (propName.equals(prop.getPropertyKey())) {
                        propsToRemove.add(prop);
                    }
                } //end for
            } //end for
            if (! propsToRemove.isEmpty()) {
                for(EditorProperty prop : propsToRemove) {
                    editorPropList.remove(prop);
                }
            } //end if
            // When nothing is left, the container itself is dropped, so readers see null rather
            // than an empty container.
            if (editorPropList.isEmpty()) {
                element.setEditorProperties(null);
            } //end if
        }
    }
    
    public static void removeEditorPropertyFromElement(VisualElement element, String editorProperty) {
        removeEditorPropsFromElement(element, Arrays.asList(editorProperty));
    }
    
    /**
     * Never returns null: an element with no container gives an empty map. If two properties share
     * a key, the later one wins, e.g. a=1 then a=2 yields {a=2}.
     */
    public static Map<String, String> getEditorProperties(VisualElement element) {
        Map<String, String> retval = new HashMap<>();
        EditorProperties editorProps = element.getEditorProperties();
        if (editorProps != null) {
            List<EditorProperty> editorPropList = editorProps.getEditorPropertyList();
            for (EditorProperty p : editorPropList) {
                retval.put(p.getPropertyKey(), p.getValue());
            }
        }
        return retval;
    }
    
    /**
     * Returns the first property of the graph whose key matches, or null when the graph has no
     * container or no such key.
     */
    public static EditorProperty getEditorProperty(Graph graph, String editorPropKey) {
        EditorProperty retval = null;
        EditorProperties editorProps = graph.getEditorProperties();
        if (editorProps != null) {
            retval = editorProps.getEditorPropertyList().stream()
                    .filter(prop -> editorPropKey.equals(prop.getPropertyKey()))
                    .findFirst()
                    .orElse(null);
        }
        return retval;
    }
    
    public static void addEditorPropertyToVisualElement(VisualElement vizElem, EditorProperty prop) {
        EditorProperties editorProps = vizElem.getEditorProperties();
        if (editorProps == null) {
            editorProps = new EditorProperties();
            vizElem.setEditorProperties(editorProps);
        }
        //Check if prop already exists in list with the same key. If so remove it.
        editorProps.getEditorPropertyList().removeIf(ep -> prop.getPropertyKey().equals(ep.getPropertyKey()));
        //Add the inputted property to list.
        editorProps.add(prop);
    }
    
    /**
     * Returns null when the graph has no "visualType" property.
     */
    public static String getGraphVisualType(Graph graph) {
        return getEditorProperties(graph).get("visualType");
    }
}
