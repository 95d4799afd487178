/*
 * Checks that RebaselineBranch.main, given a source folder and a branch folder, overwrites the
 * branch's src with the source's copies of the files its src/package.xml lists, together with
 * their -meta.xml files, and leaves unlisted source files behind.
 */
package com.zalbenix.salesforce.deploy;

import static com.zalbenix.salesforce.deploy.CreateDeploymentPackageTest.packageXml;
import static com.zalbenix.salesforce.deploy.CreateDeploymentPackageTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RebaselineBranchTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void refreshesTheBranchFromTheSourceAsItsPackageXmlSays() throws Exception {
		File source = folder.newFolder("source");
		File branch = folder.newFolder("branch");
		write(new File(source, "src/classes/Foo.cls"), "source Foo");
		write(new File(source, "src/classes/Foo.cls-meta.xml"), "source Foo meta");
		write(new File(source, "src/classes/Bar.cls"), "source Bar");
		write(new File(branch, "src/classes/Foo.cls"), "branch Foo");
		// The branch manifest names only Foo, so Foo and its meta file should come across and Bar
		// should not.
		write(new File(branch, "src/package.xml"), packageXml("<types><members>Foo</members><name>ApexClass</name></types>"));

		RebaselineBranch.main(new String[] { source.getPath(), branch.getPath() });

		// Foo's text changes from the branch's to the source's, which shows the file is
		// overwritten rather than kept.
		assertEquals("source Foo", FileUtils.readFileToString(new File(branch, "src/classes/Foo.cls"), StandardCharsets.UTF_8));
		assertEquals("source Foo meta", FileUtils.readFileToString(new File(branch, "src/classes/Foo.cls-meta.xml"), StandardCharsets.UTF_8));
		assertFalse(new File(branch, "src/classes/Bar.cls").exists());
	}
}
