/*
 * Writes two texts to temporary files, matches and reports them, and checks the exact report text
 * for changes, a moved block, an insert and repeated lines.
 */
package com.zalbenix.salesforce.compare;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String report(String oldText, String newText) throws Exception
    {
        File oldFile = folder.newFile();
        File newFile = folder.newFile();
        Files.write(oldFile.toPath(), oldText.getBytes(StandardCharsets.UTF_8));
        Files.write(newFile.toPath(), newText.getBytes(StandardCharsets.UTF_8));

        FileInfo oldFileInfo = new FileInfo(oldFile.getPath());
        FileInfo newFileInfo = new FileInfo(newFile.getPath());
        FileInfo.match(oldFileInfo, newFileInfo);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        new Report(oldFileInfo, newFileInfo).print(new PrintStream(output, true));
        // Line separators become \n so the expected strings hold on any platform.
        return output.toString().replace(System.lineSeparator(), "\n");
    }

    @Test
    public void reportsEachEditInOrder() throws Exception
    {
        assertEquals("Match 1\nChange 2\n< two\n> 2\nMatch 3\nDelete 4\n< four\nMatch 5/4\nAppend 5\n> six\n",
                report("one\ntwo\nthree\nfour\nfive\n", "one\n2\nthree\nfive\nsix\n"));
    }

    @Test
    public void blockMovedUpIsOneMoveAndIsNotReportedAgain() throws Exception
    {
        assertEquals("Match 1\nMove 2-3/3-4\n< b\n< c\nMatch 4/2\nMatch 5\n",
                report("a\nb\nc\nd\ne\n", "a\nd\nb\nc\ne\n"));
    }

    @Test
    public void lineInsertedBeforeAKeptLineIsAnInsert() throws Exception
    {
        assertEquals("Match 1\nInsert 2\n> b\nMatch 2/3\n", report("a\nc\n", "a\nb\nc\n"));
    }

    @Test
    public void equalFilesWithRepeatedLinesGiveOnlyMatch() throws Exception
    {
        // The repeated x lines pair only by spreading from the unique y and from the file ends,
        // which gives one block.
        assertEquals("Match 1-4\n", report("x\nx\ny\nx\n", "x\nx\ny\nx\n"));
    }
}
