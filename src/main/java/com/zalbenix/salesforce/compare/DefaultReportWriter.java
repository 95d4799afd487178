/*
 * Prints one edit as a header line of its name and line ranges. Unless the edit is a Match, the
 * header is followed by each old-block line prefixed "<" and each unpaired new-block line prefixed
 * ">".
 */
package com.zalbenix.salesforce.compare;

import java.io.PrintStream;
import java.util.List;

public class DefaultReportWriter implements IReportWriter
{
    public DefaultReportWriter(PrintStream printStream)
    {
        this.printStream = printStream;
    }

    public void report(EditCommand e)
    {
        String oldLineNums = lineNums(e.getOldBlock());
        String newLineNums = lineNums(e.getNewBlock());
        String lineNums = oldLineNums;
        // Example: old "2-3" and new "3-4" give "2-3/3-4", while an empty old range and new "5"
        // give just "5".
        if (!newLineNums.equals(oldLineNums))
            lineNums += (oldLineNums.isEmpty() || newLineNums.isEmpty() ? "" : "/") + newLineNums;
        printStream.println(e.getName() + " " + lineNums);

        if (e.getName().equals("Match"))
            return;
        for (LineInfo lineInfo : e.getOldBlock())
            printStream.println("< " + lineInfo.getText());
        // Paired new lines are never printed, so a Move lists only its "<" lines.
        for (LineInfo lineInfo : e.getNewBlock())
            if (lineInfo.isNewOnly())
                printStream.println("> " + lineInfo.getText());
    }

    private String lineNums(List<LineInfo> block)
    {
        if (block.isEmpty())
            return "";
        int first = block.get(0).getLineNum();
        int last = block.get(block.size() - 1).getLineNum();
        return first == last ? "" + first : first + "-" + last;
    }

    private PrintStream printStream;
}
