/*
 * An Append edit carries only the new file's next block; its old block stays empty.
 */
package com.zalbenix.salesforce.compare;

public class AppendCommand extends EditCommand
{
    public AppendCommand(FileInfo oldFileInfo, FileInfo newFileInfo)
    {
        super("Append");
        newBlock = newFileInfo.nextBlock();
    }
}
