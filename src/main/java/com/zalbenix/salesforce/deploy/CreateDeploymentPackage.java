/*
 * Builds a deployment folder by copying the files named in a package manifest from a source tree
 * into a destination tree. The processor parses the manifest into a map from component type to
 * member names. Each type is looked up in the component master for its directories and file
 * extensions, and the matching files are copied. Members that belong to an object are gathered per
 * object, and after all copying each such object's file in the destination is rewritten to hold
 * only those listed child elements, taken from the source object file. The manifest, source and
 * destination paths must all be set before createDeploymentPackage is called.
 */
package com.zalbenix.salesforce.deploy;

import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CreateDeploymentPackage {
	
	private String deployFile;
	private String sourceRoot;
	private String destRoot;
	/**
	 * Maps a manifest type name to its directories, extensions and object membership; the
	 * constructor replaces this empty map with the library's map.
	 */
	private Map<String, Component> componentMaster = new HashMap<String, Component>();
	private PackageXMLProcessor processor = new PackageXMLProcessor();
	private ComponentLibrary componentLibrary = new ComponentLibrary();
	
	public CreateDeploymentPackage() {
		componentMaster = componentLibrary.getComponentMaster();
	}
	
	public void execute() {
		try {
			this.processor = new PackageXMLProcessor();
			createDeploymentPackage();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void setDeployFile(String file) {
		this.deployFile = file;
	}
	
	public void setSourceDirectory(String directory) {
		this.sourceRoot = directory;
	}
	
	public void setDestDirectory(String directory) {
		this.destRoot = directory;
	}
	
	public void createDeploymentPackage() throws Exception {
		System.out.println("Creating deployment package for XML file: " + this.deployFile);
		this.processor.processXml(deployFile);
		
		// Object name to comma-separated child names, e.g. members Account.Status__c and
		// Account.Region__c give Account -> "Status__c,Region__c"; it is filled during copying and
		// read once every type is done.
		Map<String, String> objectComponents = new HashMap<String, String>();
		Map<String, List<String>> components = this.processor.getComponents();
		for (String componentType : components.keySet()) {
			Component component = componentMaster.get(componentType);
			// Unknown types are reported and skipped rather than failing the whole package.
			if (component == null) {
				System.out.println("INVALID COMPONENT TYPE FOUND:  " + componentType);
				continue;
			}
			List<String> directoryList = component.getDirectories();
			List<String> extensionList = component.getFileExtensions();
			
			boolean isPartOfObject = component.isPartOfObject();
			
			List<String> memberList = components.get(componentType);
			
			for (String directory : directoryList) {
				String srcDir = this.sourceRoot + "/" + directory;
				for(String member : memberList) {
					// A "*" member copies every file matching "*" plus each extension, keeping the
					// same file name and directory under the destination root.
					if (member.equals("*")) {
						// include all in directory
						for (String extension : extensionList) {
							String fileWildcard = member + extension;
							
							File sourceDirFile = new File(srcDir);
							FileFilter fileFilter = new WildcardFileFilter(fileWildcard);
							File[] files = sourceDirFile.listFiles(fileFilter);
							
							// listFiles returns null when the source directory does not exist or
							// is not a directory, so this directory contributes nothing for the
							// type.
							if (files == null) {
								continue;
							}
							
							for (int i = 0; i < files.length; i++) {
								File currentFile = files[i];
								
								String srcFile = srcDir + "/" + currentFile.getName();
								String destFile = this.destRoot + "/" + directory + "/" + currentFile.getName();
								System.out.println("Copying " + srcFile + " to " + destFile);
								FileUtils.copyFile(new File(srcFile), new File(destFile));
								
							}
						}
					} else {
						for (String extension : extensionList) {
							String srcFile = "";
							String destFile = "";
								
							if (isPartOfObject) {
								// member is "Object.Component"; the object file is copied and the component remembered
								int periodPos = member.indexOf(".");
								String objectRef = member.substring(0, periodPos);
								srcFile = srcDir + "/" + objectRef + extension;
								// When directory is "objects", this full copy is later overwritten
								// by the filtered object file written after the loop.
								destFile = this.destRoot + "/" + directory + "/" + objectRef + extension;
								
								String componentList = objectComponents.get(objectRef);
								if (componentList == null) {
									componentList = "";
								}
								if (componentList.length() > 0) {
									componentList += ",";
								}
								componentList += member.substring(periodPos+1);
								objectComponents.put(objectRef, componentList);
							} else {
								srcFile = srcDir + "/" + member + extension;
								destFile = this.destRoot + "/" + directory + "/" + member + extension;								
							}
							System.out.println("Copying " + srcFile + " to " + destFile);
							FileUtils.copyFile(new File(srcFile), new File(destFile));
						}
					}
				}
			}		
		}
		
		for (String object : objectComponents.keySet()) {
			System.out.println("Processing custom components for object " + object);
			String componentList = objectComponents.get(object);
			// Reads the source object file, not the copied one.
			List<Node> nodes = processObjectMetadata(sourceRoot + "/objects/" + object + ".object", componentList);

	        DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
	        DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
	        Document doc = docBuilder.newDocument();

	        Element root = doc.createElement("CustomObject");
	        doc.appendChild(root);
	        
	        for (Node n : nodes) {
	        	// The nodes still belong to the parsed source document, so they must be imported
	        	// before they can be appended to this one.
	        	Node importedNode = doc.importNode(n,true);
	        	root.appendChild(importedNode);
	        }
	        
	        // create string from xml tree
	        TransformerFactory transfac = TransformerFactory.newInstance();
	        Transformer trans = transfac.newTransformer();
	        // The written file holds just the CustomObject element, indented, with no XML
	        // declaration.
	        trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
	        trans.setOutputProperty(OutputKeys.INDENT, "yes");
	        StringWriter sw = new StringWriter();
	        StreamResult result = new StreamResult(sw);
	        DOMSource source = new DOMSource(doc);
	        trans.transform(source, result);
	        String xmlString = sw.toString();
	        
	        // Overwrites any file already at this path; FileWriter does not create missing
	        // directories, so the objects folder under destRoot must already exist.
	        FileWriter fw = new FileWriter(this.destRoot + "/objects/" + object + ".object");
	        fw.append(xmlString);
	        fw.close();
		}
	}
	
	/**
	 * Splits componentList on commas, parses the object file with external entities turned off,
	 * and rejects it unless the root is CustomObject. A direct child element is kept when the
	 * first fullName element found anywhere beneath it has text equal to a listed name; children
	 * with no fullName are dropped. The returned nodes keep source order and still belong to the
	 * parsed document.
	 */
	public List<Node> processObjectMetadata(String fileName, String componentList) throws Exception {
		System.out.println("Processing component list " + componentList + " for object " + fileName);
		List<Node> nodes = new LinkedList<Node>();
		
		List<String> components = new LinkedList<String>();
		StringTokenizer st = new StringTokenizer(componentList, ",");
		while (st.hasMoreElements()) {
			components.add((String)st.nextElement());
		}
		
		File fXmlFile = new File(fileName);
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbFactory.setExpandEntityReferences(false);
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		Document doc = dBuilder.parse(fXmlFile);
		
		doc.getDocumentElement().normalize();
		
		if (!doc.getDocumentElement().getNodeName().equals("CustomObject")) {
			throw new IllegalArgumentException("XML file is not of correct structure.");
		}
		
		NodeList nList = doc.getDocumentElement().getChildNodes();

		for (int index = 0; index<nList.getLength(); index++) {
			Node nNode = nList.item(index);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element eElement = (Element) nNode;
				NodeList nameNodeList = eElement.getElementsByTagName("fullName");
				if (nameNodeList.getLength() > 0) {
					String name = nameNodeList.item(0).getTextContent();
					for (String componentName : components) {
						if (componentName.equals(name)) {
							nodes.add(nNode);
							break;
						}
					}
				}
			}
		}
		
		return nodes;
	}
	
	/**
	 * Expects the manifest path, source root and destination root as the three arguments; unlike
	 * execute, errors propagate out of main.
	 */
	public static void main(String[] args) throws Exception {
		CreateDeploymentPackage pkgUtil = new CreateDeploymentPackage();
		String fileName = args[0];
		String sourceDir = args[1];
		String destDir = args[2];

		pkgUtil.setDeployFile(fileName);
		pkgUtil.setSourceDirectory(sourceDir);
		pkgUtil.setDestDirectory(destDir);
		pkgUtil.createDeploymentPackage();
	}
}
