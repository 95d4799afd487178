/*
 * Builds an ordered list of edit commands by stepping through two files' current lines in
 * lockstep, then hands each command to a writer. The constructor drives both FileInfo cursors;
 * print and write only read the finished list.
 */
package com.zalbenix.salesforce.compare;

import java.io.PrintStream;
import java.util.ArrayList;

public class Report extends ArrayList<EditCommand>
{
    public Report(FileInfo oldFileInfo, FileInfo newFileInfo)
    {
        // Exits only when both sides are at EOF, so each pass relies on a command constructor or
        // nextBlock moving a cursor forward.
        while (true)
        {
            LineInfo oldLineInfo = oldFileInfo.currentLineInfo();
            LineInfo newLineInfo = newFileInfo.currentLineInfo();

            if (oldLineInfo.isEOF() && newLineInfo.isEOF())
            {
                break;
            }
            // Tested before the insert branch, so new-only lines after the old file ends become an
            // append, and unmatched lines on both sides become one change.
            if (oldLineInfo.isEOF() && newLineInfo.isNewOnly())
            {
                add(new AppendCommand(oldFileInfo, newFileInfo));
            }
            else if (oldLineInfo.isOldOnly() && newLineInfo.isNewOnly())
            {
                add(new ChangeCommand(oldFileInfo, newFileInfo));
            }
            else if (newLineInfo.isNewOnly())
                add(new InsertCommand(oldFileInfo, newFileInfo));
            else if (oldLineInfo.isOldOnly())
                add(new DeleteCommand(oldFileInfo, newFileInfo));
            else if (oldLineInfo.isMatch())
                add(new MatchCommand(oldFileInfo, newFileInfo));
            else if (newLineInfo.isMatch())
                newFileInfo.nextBlock();
        }
    }
    
    public void print()
    {
        print(System.out);
    }

    public void print(PrintStream printStream)
    {
        write(new DefaultReportWriter(printStream));
    }
    
    public void write(IReportWriter reportWriter)
    {
        int count = size();

        // Commands go out in the order the constructor added them.
        for (int index = 0; index < count; index++)
            reportWriter.report(getCommand(index));
    }
    
    public EditCommand getCommand(int index)
    {
        return super.get(index);
    }

    /**
     * Private, so a report is always built from a pair of files.
     */
    private Report() { }
}
