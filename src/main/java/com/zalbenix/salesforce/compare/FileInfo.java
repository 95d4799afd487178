/*
 * Reads a file into numbered lines, pairs them with another file's lines in match, and then walks
 * them with a cursor in nextBlock. Pairing first links texts that occur once in each file, then
 * extends pairs to equal unpaired neighbours. nextBlock hands out runs of unpaired lines, or of
 * lines whose partners are consecutive, and uses the other file's cursor to skip lines already
 * given out as moved, so match must run first.
 */
package com.zalbenix.salesforce.compare;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileInfo
{
    public FileInfo(String fileName) throws IOException
    {
        for (String text : Files.readAllLines(Paths.get(fileName)))
            lines.add(new LineInfo(text, lines.size() + 1));
        eof = new LineInfo(null, lines.size() + 1);
    }

    public LineInfo currentLineInfo()
    {
        return position < lines.size() ? lines.get(position) : eof;
    }

    public LineInfo getLineInfo(int lineNum)
    {
        return lines.get(lineNum - 1);
    }

    public List<LineInfo> nextBlock()
    {
        List<LineInfo> block = new ArrayList<LineInfo>();
        LineInfo lineInfo = currentLineInfo();
        // The first line is always taken, and the run goes on while paired status stays the same
        // and, for paired lines, each partner is one more than the last; for example, partners 3,
        // 4, 7 give a block of two.
        do
        {
            block.add(lineInfo);
            position++;
            lineInfo = currentLineInfo();
        }
        while (!lineInfo.isEOF() && lineInfo.isMatch() == block.get(0).isMatch()
                && (!lineInfo.isMatch() || lineInfo.getOtherLineNum() == block.get(block.size() - 1).getOtherLineNum() + 1));

        // a line whose partner the other file has passed was reported with it as moved
        while (currentLineInfo().isMatch() && currentLineInfo().getOtherLineNum() <= otherFileInfo.position)
            position++;
        return block;
    }

    public static void match(FileInfo oldFileInfo, FileInfo newFileInfo)
    {
        oldFileInfo.otherFileInfo = newFileInfo;
        newFileInfo.otherFileInfo = oldFileInfo;
        for (LineInfo lineInfo : oldFileInfo.lines)
            lineInfo.oldFile = true;

        // a line that occurs exactly once in each file pairs with its twin
        Map<String, LineInfo> oldUniqueLines = uniqueLines(oldFileInfo.lines);
        Map<String, LineInfo> newUniqueLines = uniqueLines(newFileInfo.lines);
        // A null value marks text repeated within its file, so only texts found once in each file
        // pair.
        for (String text : newUniqueLines.keySet())
            if (newUniqueLines.get(text) != null && oldUniqueLines.get(text) != null)
                pair(oldUniqueLines.get(text), newUniqueLines.get(text));

        // a pair spreads to equal unpaired neighbours, forwards and backwards;
        // the starts and the ends of the two files count as paired
        spread(newFileInfo.lines, oldFileInfo.lines, 0, 1);
        List<LineInfo> reversedLines = new ArrayList<LineInfo>(newFileInfo.lines);
        Collections.reverse(reversedLines);
        spread(reversedLines, oldFileInfo.lines, oldFileInfo.lines.size() + 1, -1);
    }

    private static Map<String, LineInfo> uniqueLines(List<LineInfo> lines)
    {
        Map<String, LineInfo> uniqueLines = new HashMap<String, LineInfo>();
        // A second or later copy stores null under its text, and that text then stays null.
        for (LineInfo lineInfo : lines)
            uniqueLines.put(lineInfo.getText(), uniqueLines.containsKey(lineInfo.getText()) ? null : lineInfo);
        return uniqueLines;
    }

    private static void spread(List<LineInfo> newLines, List<LineInfo> oldLines, int oldLineNum, int step)
    {
        for (LineInfo newLineInfo : newLines)
        {
            int neighbourLineNum = oldLineNum + step;
            if (!newLineInfo.isMatch() && neighbourLineNum >= 1 && neighbourLineNum <= oldLines.size())
            {
                LineInfo oldLineInfo = oldLines.get(neighbourLineNum - 1);
                if (!oldLineInfo.isMatch() && oldLineInfo.getText().equals(newLineInfo.getText()))
                    pair(oldLineInfo, newLineInfo);
            }
            oldLineNum = newLineInfo.isMatch() ? newLineInfo.getOtherLineNum() : -1;
        }
    }

    private static void pair(LineInfo oldLineInfo, LineInfo newLineInfo)
    {
        oldLineInfo.otherLineNum = newLineInfo.getLineNum();
        newLineInfo.otherLineNum = oldLineInfo.getLineNum();
    }

    private List<LineInfo> lines = new ArrayList<LineInfo>();
    private LineInfo eof;
    private int position;
    private FileInfo otherFileInfo;
}
