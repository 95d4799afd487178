/*
 * A Delete edit carries only the old file's next block; its new block stays empty.
 */
package com.zalbenix.salesforce.compare;

public class DeleteCommand extends EditCommand
{
    public DeleteCommand(FileInfo oldFileInfo, FileInfo newFileInfo)
    {
        super("Delete");
        oldBlock = oldFileInfo.nextBlock();
    }
}
