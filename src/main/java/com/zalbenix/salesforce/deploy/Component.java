/*
 * Mutable description of one component type: an XML name, the directories and file extensions it
 * uses, a wildcard flag and a part-of-object flag.
 */
package com.zalbenix.salesforce.deploy;

import java.util.LinkedList;
import java.util.List;

public class Component
{
    public Component()
    {
        // Both lists start empty, so the add methods and getters work straight after construction.
        componentDirectories = new LinkedList<String>();
        fileExtensions = new LinkedList<String>();
    }
    
    public boolean isPartOfObject()
    {
        return partOfObject;
    }
    public void setPartOfObject(boolean partOfObject)
    {
        this.partOfObject = partOfObject;
    }
    public void setName(String name)
    {
        componentXMLName = name;
    }
    public String getName()
    {
        return componentXMLName;
    }
    public void addDirectory(String directory)
    {
        // The fields are public and may be set to null from outside, so the list is recreated
        // before adding.
        if (componentDirectories == null)
            componentDirectories = new LinkedList<String>();
        componentDirectories.add(directory);
    }
    public List<String> getDirectories()
    {
        // Returns the live list, not a copy; changes made through it alter this component.
        return componentDirectories;
    }
    public void setAllowWildcards(boolean allow)
    {
        allowWildcards = allow;
    }
    public boolean isAllowWildcards()
    {
        return allowWildcards;
    }
    public void addFileExtension(String fileExtension)
    {
        if (fileExtensions == null)
            fileExtensions = new LinkedList<String>();
        fileExtensions.add(fileExtension);
    }
    public List<String> getFileExtensions()
    {
        return fileExtensions;
    }

    /**
     * getName and setName read and write this field.
     */
    public String componentXMLName; 
    public List<String> componentDirectories;
    public boolean allowWildcards;
    public List<String> fileExtensions;
    public boolean partOfObject;
}
