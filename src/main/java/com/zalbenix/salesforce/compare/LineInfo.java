/*
 * Describes one line: its text, its 1-based number, the number of its paired line in the other
 * file, and whether it comes from the old file. Null text marks the end-of-file sentinel.
 */
package com.zalbenix.salesforce.compare;

public class LineInfo
{
    public LineInfo(String text, int lineNum)
    {
        this.text = text;
        this.lineNum = lineNum;
    }

    public boolean isEOF()
    {
        return text == null;
    }

    public boolean isMatch()
    {
        return otherLineNum > 0;
    }

    public boolean isOldOnly()
    {
        return oldFile && !isMatch() && !isEOF();
    }

    public boolean isNewOnly()
    {
        return !oldFile && !isMatch() && !isEOF();
    }

    public String getText()
    {
        return text;
    }

    public int getLineNum()
    {
        return lineNum;
    }

    public int getOtherLineNum()
    {
        return otherLineNum;
    }

    private String text;
    private int lineNum;
    int otherLineNum;     // the paired line's number in the other file, 0 while unpaired
    /**
     * FileInfo.match sets this for every old-file line; new-file lines keep false.
     */
    boolean oldFile;
}
