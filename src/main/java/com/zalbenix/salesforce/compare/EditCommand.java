/*
 * Holds one named edit with the old-file and new-file lines it covers. Each subclass constructor
 * fills one or both blocks, and a block it leaves alone stays an empty list. The name stays
 * writable, which lets a Match become a Move.
 */
package com.zalbenix.salesforce.compare;

import java.util.ArrayList;
import java.util.List;

public abstract class EditCommand
{
    protected EditCommand(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public List<LineInfo> getOldBlock()
    {
        return oldBlock;
    }

    public List<LineInfo> getNewBlock()
    {
        return newBlock;
    }

    protected String name;
    protected List<LineInfo> oldBlock = new ArrayList<LineInfo>();
    protected List<LineInfo> newBlock = new ArrayList<LineInfo>();
}
