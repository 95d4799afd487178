package com.zalbenix.salesforce.compare;

public class InsertCommand extends EditCommand
{
    public InsertCommand(FileInfo oldFileInfo, FileInfo newFileInfo)
    {
        super("Insert");
        newBlock = newFileInfo.nextBlock();
    }
}
