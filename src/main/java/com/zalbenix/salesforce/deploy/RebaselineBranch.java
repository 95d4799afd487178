/*
 * Rebaselines a destination branch by reading the package.xml already in its src folder and
 * copying the components that manifest lists from the source branch's src folder over the
 * destination, using CreateDeploymentPackage.
 */
package com.zalbenix.salesforce.deploy;

import java.util.HashMap;
import java.util.Map;

public class RebaselineBranch {

	private String sourceDir;
	private String destDir;
	private PackageXMLProcessor processor = new PackageXMLProcessor();
	private ComponentLibrary componentLibrary = new ComponentLibrary();
	private Map<String, Component> componentMaster = new HashMap<String, Component>();

	public RebaselineBranch() {
		componentMaster = componentLibrary.getComponentMaster();
	}

	public String getSourceDir() {
		return sourceDir;
	}

	public void setSourceDir(String sourceDir) {
		this.sourceDir = sourceDir;
	}

	public String getDestDir() {
		return destDir;
	}

	public void setDestDir(String destDir) {
		this.destDir = destDir;
	}

	/**
	 * Both directories must be set first; the manifest comes from the destination, so only
	 * components that branch already declares are refreshed.
	 */
	public void rebaselineBranch() throws Exception {
		CreateDeploymentPackage cdp = new CreateDeploymentPackage();
		String deployFile = this.destDir + "/src/package.xml";
		cdp.setDeployFile(deployFile);
		cdp.setDestDirectory(this.destDir + "/src");
		cdp.setSourceDirectory(this.sourceDir + "/src");
		cdp.createDeploymentPackage();
	}

	/**
	 * Errors are printed rather than thrown.
	 */
	public void execute() {
		try {
			this.rebaselineBranch();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public static void main(String[] args) throws Exception {
		RebaselineBranch rbb = new RebaselineBranch();
		rbb.setSourceDir(args[0]);
		rbb.setDestDir(args[1]);
		rbb.execute();
	}
}
