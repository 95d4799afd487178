/*
 * Builds a source tree of metadata files and an Account object with three fields. It runs
 * CreateDeploymentPackage.main on a generated manifest with stdout captured, then checks the files
 * in the deploy folder, their contents, the warning for an unknown type, and the trimmed object
 * file.
 */
package com.zalbenix.salesforce.deploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CreateDeploymentPackageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File src;
	private File dest;

	/**
	 * Static and package-visible so that RebaselineBranchTest reuses it through a static import.
	 */
	static void write(File file, String text) throws Exception {
		FileUtils.writeStringToFile(file, text, StandardCharsets.UTF_8);
	}

	static String packageXml(String types) {
		// Wraps the given types elements in a Package root with the metadata namespace and a
		// version element.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Package xmlns=\"http://soap.sforce.com/2006/04/metadata\">\n"
				+ types + "\n<version>58.0</version>\n</Package>\n";
	}

	@Before
	public void setUp() throws Exception {
		src = folder.newFolder("src");
		// The deploy folder is only named here, not created, so the run itself must create it.
		dest = new File(folder.getRoot(), "deploy");
		for (String name : new String[] { "classes/Foo.cls", "classes/Foo.cls-meta.xml", "classes/Bar.cls",
				"classes/Bar.cls-meta.xml", "pages/Home.page", "pages/Home.page-meta.xml", "pages/notes.txt",
				"documents/Shared.folder" }) {
			// Each file's text is its own relative path, which the content check on Foo.cls relies
			// on.
			write(new File(src, name), name);
		}
		write(new File(src, "objects/Account.object"), "<CustomObject xmlns=\"http://soap.sforce.com/2006/04/metadata\">\n"
				+ "<fields><fullName>A__c</fullName><type>Text</type></fields>\n"
				+ "<fields><fullName>B__c</fullName><type>Text</type></fields>\n"
				+ "<fields><fullName>C__c</fullName><type>Text</type></fields>\n"
				+ "<label>Account</label>\n</CustomObject>\n");
	}

	private String deploy(String types) throws Exception {
		File packageFile = new File(folder.getRoot(), "package.xml");
		write(packageFile, packageXml(types));
		// System.out is swapped for a buffer and restored in finally, so a failing run does not
		// leave later tests printing into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		System.setOut(new PrintStream(output, true));
		try {
			CreateDeploymentPackage.main(new String[] { packageFile.getPath(), src.getPath(), dest.getPath() });
		} finally {
			System.setOut(out);
		}
		return output.toString();
	}

	@Test
	public void copiesEveryNamedFileAndReportsAnUnknownType() throws Exception {
		String output = deploy("<types><members>Foo</members><name>ApexClass</name></types>\n"
				+ "<types><members>X</members><name>Bogus</name></types>\n"
				+ "<types><members>*</members><name>ApexPage</name></types>\n"
				+ "<types><members>*</members><name>Folder</name></types>\n"
				+ "<types><members>Account.A__c</members><members>Account.C__c</members><name>CustomField</name></types>");

		TreeSet<String> copied = new TreeSet<String>();
		for (File file : FileUtils.listFiles(dest, null, true)) {
			copied.add(dest.toPath().relativize(file.toPath()).toString());
		}
		// Bar and notes.txt must be absent: only the named Foo, the wildcard page with its
		// -meta.xml, the folder file and the object file are expected.
		List<String> expected = Arrays.asList("classes/Foo.cls", "classes/Foo.cls-meta.xml", "documents/Shared.folder",
				"objects/Account.object", "pages/Home.page", "pages/Home.page-meta.xml");
		assertEquals(new TreeSet<String>(expected), copied);
		assertEquals("classes/Foo.cls", FileUtils.readFileToString(new File(dest, "classes/Foo.cls"), StandardCharsets.UTF_8));
		// The output is passed as the failure message, so a mismatch shows what was printed.
		assertTrue(output, output.contains("INVALID COMPONENT TYPE FOUND:  Bogus"));
	}

	@Test
	public void customFieldsRewriteTheObjectToHoldOnlyTheirElements() throws Exception {
		deploy("<types><members>Account.A__c</members><members>Account.C__c</members><name>CustomField</name></types>");

		// Whitespace is stripped so the layout of the rewritten file does not matter; the
		// namespace attribute, B__c and the label must all be gone.
		String object = FileUtils.readFileToString(new File(dest, "objects/Account.object"), StandardCharsets.UTF_8)
				.replaceAll("\\s", "");
		assertEquals("<CustomObject><fields><fullName>A__c</fullName><type>Text</type></fields>"
				+ "<fields><fullName>C__c</fullName><type>Text</type></fields></CustomObject>", object);
	}
}
