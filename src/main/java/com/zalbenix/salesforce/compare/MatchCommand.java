package com.zalbenix.salesforce.compare;

public class MatchCommand extends EditCommand
{
    public MatchCommand(FileInfo oldFileInfo, FileInfo newFileInfo)
    {
        super("Match");
        oldBlock = oldFileInfo.nextBlock();
        // The blocks line up only when the new file stands at the partner of the block's first
        // line. Otherwise it is reported as a Move without advancing the new file.
        if (oldBlock.get(0).getOtherLineNum() == newFileInfo.currentLineInfo().getLineNum())
        {
            newBlock = newFileInfo.nextBlock();
        }
        else
        {
            // the new block is left where it stands, and skipped when the new file reaches it
            name = "Move";
            for (LineInfo lineInfo : oldBlock)
                newBlock.add(newFileInfo.getLineInfo(lineInfo.getOtherLineNum()));
        }
    }
}
