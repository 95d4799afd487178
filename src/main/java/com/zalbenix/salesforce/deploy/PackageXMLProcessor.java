/*
 * Parses a package manifest into an ordered map from each types element's name to the texts of its
 * members elements. Each processXml call starts a fresh map, so getComponents returns only the
 * last file's entries, in document order.
 */
package com.zalbenix.salesforce.deploy;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PackageXMLProcessor {

	private Map<String, List<String>> components = new LinkedHashMap<String, List<String>>();

	public void processXml(String fileName) throws Exception {
		components = new LinkedHashMap<String, List<String>>();

		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbFactory.setExpandEntityReferences(false);
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		Document doc = dBuilder.parse(new File(fileName));

		// each types element holds its members and one name
		NodeList typeList = doc.getDocumentElement().getElementsByTagName("types");
		for (int index = 0; index < typeList.getLength(); index++) {
			Element type = (Element) typeList.item(index);
			List<String> members = new LinkedList<String>();
			// getElementsByTagName searches all descendants rather than only direct children, and
			// the outer types lookup does the same.
			NodeList memberList = type.getElementsByTagName("members");
			for (int memberIndex = 0; memberIndex < memberList.getLength(); memberIndex++) {
				members.add(memberList.item(memberIndex).getTextContent());
			}
			// If a types element has no name child, item(0) is null and the call throws; a
			// repeated name replaces the earlier members list.
			components.put(type.getElementsByTagName("name").item(0).getTextContent(), members);
		}
	}

	public Map<String, List<String>> getComponents() {
		return components;
	}
}
