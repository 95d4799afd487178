/*
 * A Change edit takes the next block from the old file and then from the new file.
 */
package com.zalbenix.salesforce.compare;

public class ChangeCommand extends EditCommand
{
    public ChangeCommand(FileInfo oldFileInfo, FileInfo newFileInfo)
    {
        super("Change");
        oldBlock = oldFileInfo.nextBlock();
        newBlock = newFileInfo.nextBlock();
    }
}
