/*
 * Builds a fixed catalogue of 74 component types, keyed by name, when an instance is constructed.
 * Each entry comes from getComponent, which turns a name, a directory array, a wildcard flag, an
 * extension array and a part-of-object flag into a new Component. The map is filled once in the
 * constructor and then handed out whole by getComponentMaster. Each library instance has its own
 * map and its own Component objects, so nothing is shared between instances.
 */
package com.zalbenix.salesforce.deploy;

import java.util.HashMap;
import java.util.Map;

public class ComponentLibrary
{
    public ComponentLibrary()
    {
        // HashMap keeps no insertion order, so iterating the map will not follow the order of the
        // put calls below.
        componentMaster = new HashMap<String, Component>();
        
        // Each key equals the name passed to getComponent, so a lookup by key returns a Component
        // whose getName gives back the same string.
        componentMaster.put("AccountCriteriaBasedSharingRule", getComponent(
                "AccountCriteriaBasedSharingRule", 
                new String[] { "accountSharingRules" }, 
                true, 
                new String[] { ".sharingRules" }, 
                false));
        // The account sharing entries all point at the same directory and the same .sharingRules
        // extension, so three keys resolve to identical file locations and differ only by name.
        componentMaster.put("AccountOwnerSharingRule", getComponent(
                "AccountOwnerSharingRule", 
                new String[] { "accountSharingRules" }, 
                true, 
                new String[] { ".sharingRules" }, 
                false));
        componentMaster.put("AccountSharingRules", getComponent(
                "AccountSharingRules", 
                new String[] { "accountSharingRules" }, 
                true, 
                new String[] { ".sharingRules" }, 
                false));
        // Unlike the other account sharing entries, this one has its own directory and an
        // extension that repeats that directory name.
        componentMaster.put("AccountTerritorySharingRule", getComponent(
                "AccountTerritorySharingRule", 
                new String[] { "accountTerritorySharingRules" }, 
                true, 
                new String[] { ".accountTerritorySharingRules" }, 
                false));
        // Apex classes, components, pages and triggers each list two extensions, the source suffix
        // and a matching -meta.xml suffix, in that order.
        componentMaster.put("ApexClass", getComponent(
                "ApexClass", 
                new String[] { "classes" }, 
                true, 
                new String[] { ".cls", ".cls-meta.xml" }, 
                false));
        componentMaster.put("ApexComponent", getComponent(
                "ApexComponent", 
                new String[] { "components" }, 
                true, 
                new String[] { ".component", ".component-meta.xml" }, 
                false));
        componentMaster.put("ApexPage", getComponent(
                "ApexPage", 
                new String[] { "pages" }, 
                true, 
                new String[] { ".page", ".page-meta.xml" }, 
                false));
        componentMaster.put("ApexTrigger", getComponent(
                "ApexTrigger", 
                new String[] { "triggers" }, 
                true, 
                new String[] { ".trigger", ".trigger-meta.xml" }, 
                false));
        // ArticleType shares the objects directory with CustomObject but has its own extension, so
        // the two are told apart by suffix rather than by folder.
        componentMaster.put("ArticleType", getComponent(
                "ArticleType", 
                new String[] { "objects" }, 
                true, 
                new String[] { ".articleType" }, 
                false));
        // The campaign, case, contact, lead and opportunity sharing groups below follow the same
        // three-entry pattern as the account group, each with its own directory and the shared
        // .sharingRules extension.
        componentMaster.put("CampaignCriteriaBasedSharingRule", getComponent(
                "CampaignCriteriaBasedSharingRule", 
                new String[] { "campaignSharingRules" }, 
                true, 
                new String[] { ".sharingRules" }, 
                false));
        componentMaster.put("CampaignOwnerSharingRule", getComponent(
                "CampaignOwnerSharingRule", 
                new String[] { "campaignSharingRules" }, 
                true, 
                new String[] { ".sharingRules" }, 
                false));
        componentMaster.put("CampaignSharingRules", getComponent(
                "CampaignSharingRules", 
                new String[] { "campaignSharingRules" }, 
                true, 
                new String[] { ".sharingRules" }, 
                false));
        componentMaster.put("CaseCriteriaBasedSharingRule", getComponent(
                "CaseCriteriaBasedSharingRule", 
                new String[] { "caseSharingRules" }, 
                true, 
                new String[] { ".sharingRules" }, 
                false));
        componentMaster.put("CaseOwnerSharingRule", getComponent(
                "CaseOwnerSharingRule", 
                new String[] { "caseSharingRules" }, 
                true, 
                new String[] { ".sharingRules" }, 
                false));
        componentMaster.put("CaseSharingRules", getComponent(
                "CaseSharingRules", 
                new String[] { "caseSharingRules" }, 
                true, 
                new String[] { ".sharingRules" }, 
                false));
        componentMaster.put("ContactCriteriaBasedSharingRule", getComponent(
                "ContactCriteriaBasedSharingRule", 
                new String[] { "contactSharingRules" }, 
                true, 
                new String[] { ".sharingRules" }, 
                false));
        componentMaster.put("ContactOwnerSharingRule", getComponent(
                "ContactOwnerSharingRule", 
                new String[] { "contactSharingRules" }, 
                true, 
                new String[] { ".sharingRules" }, 
                false));
        componentMaster.put("ContactSharingRules", getComponent(
                "ContactSharingRules", 
                new String[] { "contactSharingRules" }, 
                true, 
                new String[] { ".sharingRules" }, 
                false));
        // From here the single-directory, single-extension entries all follow one shape: the
        // directory is a plural name and the extension is a dot followed by a singular name.
        componentMaster.put("CustomApplication", getComponent(
                "CustomApplication", 
                new String[] { "applications" }, 
                true, 
                new String[] { ".app" }, 
                false));
        // CustomLabels uses the .labels extension in the labels directory.
        componentMaster.put("CustomLabels", getComponent(
                "CustomLabels", 
                new String[] { "labels" }, 
                true, 
                new String[] { ".labels" }, 
                false));
        // CustomObject and RecordType have the same directory and extension; their flags make the
        // difference, since only RecordType is marked part of an object.
        componentMaster.put("CustomObject", getComponent(
                "CustomObject", 
                new String[] { "objects" }, 
                true, 
                new String[] { ".object" }, 
                false));
        // The only extension here that does not start with a dot and that contains an asterisk;
        // any code that matches extensions must cope with this form.
        componentMaster.put("CustomObjectTranslation", getComponent(
                "CustomObjectTranslation", 
                new String[] { "objectTranslations" }, 
                true, 
                new String[] { "-*.objectTranslation" }, 
                false));
        // CustomPageWebLink and Weblink both use the weblinks directory and .weblink extension;
        // they differ only in the wildcard flag, true here and false for Weblink.
        componentMaster.put("CustomPageWebLink", getComponent(
                "CustomPageWebLink", 
                new String[] { "weblinks" }, 
                true, 
                new String[] { ".weblink" }, 
                false));
        componentMaster.put("CustomSite", getComponent(
                "CustomSite", 
                new String[] { "sites" }, 
                true, 
                new String[] { ".site" }, 
                false));
        componentMaster.put("CustomTab", getComponent(
                "CustomTab", 
                new String[] { "tabs" }, 
                true, 
                new String[] { ".tab" }, 
                false));
        componentMaster.put("Flow", getComponent(
                "Flow", 
                new String[] { "flows" }, 
                true, 
                new String[] { ".flow" }, 
                false));
        componentMaster.put("Group", getComponent(
                "Group", 
                new String[] { "groups" }, 
                true, 
                new String[] { ".group" }, 
                false));
        componentMaster.put("HomePageComponent", getComponent(
                "HomePageComponent", 
                new String[] { "homePageComponents" }, 
                true, 
                new String[] { ".homePageComponent" }, 
                false));
        componentMaster.put("HomePageLayout", getComponent(
                "HomePageLayout", 
                new String[] { "homePageLayouts" }, 
                true, 
                new String[] { ".homePageLayout" }, 
                false));
        componentMaster.put("Layout", getComponent(
                "Layout", 
                new String[] { "layouts" }, 
                true, 
                new String[] { ".layout" }, 
                false));
        componentMaster.put("LeadCriteriaBasedSharingRule", getComponent(
                "LeadCriteriaBasedSharingRule", 
                new String[] { "leadSharingRules" }, 
                true, 
                new String[] { ".sharingRules" }, 
                false));
        componentMaster.put("LeadOwnerSharingRule", getComponent(
                "LeadOwnerSharingRule", 
                new String[] { "leadSharingRules" }, 
                true, 
                new String[] { ".sharingRules" }, 
                false));
        componentMaster.put("LeadSharingRules", getComponent(
                "LeadSharingRules", 
                new String[] { "leadSharingRules" }, 
                true, 
                new String[] { ".sharingRules" }, 
                false));
        componentMaster.put("OpportunityCriteriaBasedSharingRule", getComponent(
                "OpportunityCriteriaBasedSharingRule", 
                new String[] { "opportunitySharingRules" }, 
                true, 
                new String[] { ".sharingRules" }, 
                false));
        componentMaster.put("OpportunityOwnerSharingRule", getComponent(
                "OpportunityOwnerSharingRule", 
                new String[] { "opportunitySharingRules" }, 
                true, 
                new String[] { ".sharingRules" }, 
                false));
        componentMaster.put("OpportunitySharingRules", getComponent(
                "OpportunitySharingRules", 
                new String[] { "opportunitySharingRules" }, 
                true, 
                new String[] { ".sharingRules" }, 
                false));
        // The permission set extension is all lower case, unlike most mixed-case suffixes here, so
        // a case-sensitive match needs exactly this form.
        componentMaster.put("PermissionSet", getComponent(
                "PermissionSet", 
                new String[] { "permissionsets" }, 
                true, 
                new String[] { ".permissionset" }, 
                false));
        componentMaster.put("Profile", getComponent(
                "Profile", 
                new String[] { "profiles" }, 
                true, 
                new String[] { ".profile" }, 
                false));
        componentMaster.put("RemoteSiteSetting", getComponent(
                "RemoteSiteSetting", 
                new String[] { "remoteSiteSettings" }, 
                true, 
                new String[] { ".remoteSite" }, 
                false));
        componentMaster.put("ReportType", getComponent(
                "ReportType", 
                new String[] { "reportTypes" }, 
                true, 
                new String[] { ".reportType" }, 
                false));
        componentMaster.put("Role", getComponent(
                "Role", 
                new String[] { "roles" }, 
                true, 
                new String[] { ".role" }, 
                false));
        // StaticResource, like the Apex types, lists both a content suffix and a -meta.xml suffix.
        componentMaster.put("StaticResource", getComponent(
                "StaticResource", 
                new String[] { "staticresources" }, 
                true, 
                new String[] { ".resource", ".resource-meta.xml" }, 
                false));
        // This is the last entry in alphabetical order within the first wildcard-enabled run; the
        // entries that follow up to Translations also allow wildcards but are not in alphabetical
        // order with the ones above.
        componentMaster.put("Workflow", getComponent(
                "Workflow", 
                new String[] { "workflows" }, 
                true, 
                new String[] { ".workflow" }, 
                false));
        // The extension repeats the directory name in full, plural s included, as does
        // EntitlementTemplate next.
        componentMaster.put("DataCategoryGroup", getComponent(
                "DataCategoryGroup", 
                new String[] { "datacategorygroups" }, 
                true, 
                new String[] { ".datacategorygroups" }, 
                false));
        componentMaster.put("EntitlementTemplate", getComponent(
                "EntitlementTemplate", 
                new String[] { "entitlementTemplates" }, 
                true, 
                new String[] { ".entitlementTemplates" }, 
                false));
        // FieldSet sits in the objects directory with its own .fieldset suffix and is not marked
        // part of an object.
        componentMaster.put("FieldSet", getComponent(
                "FieldSet", 
                new String[] { "objects" }, 
                true, 
                new String[] { ".fieldset" }, 
                false));
        // MobileSettings and SecuritySettings share the orgSettings directory and are told apart
        // only by their extensions.
        componentMaster.put("MobileSettings", getComponent(
                "MobileSettings", 
                new String[] { "orgSettings" }, 
                true, 
                new String[] { ".orgSetting" }, 
                false));
        componentMaster.put("Portal", getComponent(
                "Portal", 
                new String[] { "portals" }, 
                true, 
                new String[] { ".portal" }, 
                false));
        componentMaster.put("Queue", getComponent(
                "Queue", 
                new String[] { "queues" }, 
                true, 
                new String[] { ".queue" }, 
                false));
        // The only entry with both allowWildcards and partOfObject set to true; every other
        // part-of-object entry below has wildcards switched off.
        componentMaster.put("RecordType", getComponent(
                "RecordType", 
                new String[] { "objects" }, 
                true, 
                new String[] { ".object" }, 
                true));
        componentMaster.put("Scontrol", getComponent(
                "Scontrol", 
                new String[] { "scontrols" }, 
                true, 
                new String[] { ".scontrol" }, 
                false));
        componentMaster.put("SecuritySettings", getComponent(
                "SecuritySettings", 
                new String[] { "orgSettings" }, 
                true, 
                new String[] { ".securitySetting" }, 
                false));
        componentMaster.put("Territory", getComponent(
                "Territory", 
                new String[] { "territories" }, 
                true, 
                new String[] { ".territory" }, 
                false));
        // Last of the 54 entries with allowWildcards true; all 20 entries from here to the end of
        // the constructor pass false.
        componentMaster.put("Translations", getComponent(
                "Translations", 
                new String[] { "translations" }, 
                true, 
                new String[] { ".translation" }, 
                false));
        // ActionOverride, BusinessProcess, CustomField, ListView, LookupFilter, NamedFilter,
        // SharingReason, SharingRecalculation and ValidationRule all use the objects directory and
        // .object extension with partOfObject true, so they share CustomObject's file location.
        componentMaster.put("ActionOverride", getComponent(
                "ActionOverride", 
                new String[] { "objects" }, 
                false, 
                new String[] { ".object" }, 
                true));
        componentMaster.put("AnalyticSnapshot", getComponent(
                "AnalyticSnapshot", 
                new String[] { "analyticsnapshots" }, 
                false, 
                new String[] { ".analyticsnapshot" }, 
                false));
        componentMaster.put("BusinessProcess", getComponent(
                "BusinessProcess", 
                new String[] { "objects" }, 
                false, 
                new String[] { ".object" }, 
                true));
        // Same shape as the sharing groups above, but with allowWildcards false, so custom object
        // sharing rules are the only sharing group without wildcards.
        componentMaster.put("CustomObjectCriteriaBasedSharingRule", getComponent(
                "CustomObjectCriteriaBasedSharingRule", 
                new String[] { "customObjectSharingRules" }, 
                false, 
                new String[] { ".sharingRules" }, 
                false));
        componentMaster.put("CustomObjectOwnerSharingRule", getComponent(
                "CustomObjectOwnerSharingRule", 
                new String[] { "customObjectSharingRules" }, 
                false, 
                new String[] { ".sharingRules" }, 
                false));
        componentMaster.put("CustomObjectSharingRules", getComponent(
                "CustomObjectSharingRules", 
                new String[] { "customObjectSharingRules" }, 
                false, 
                new String[] { ".sharingRules" }, 
                false));
        componentMaster.put("CustomField", getComponent(
                "CustomField", 
                new String[] { "objects" }, 
                false, 
                new String[] { ".object" }, 
                true));
        componentMaster.put("Dashboard", getComponent(
                "Dashboard", 
                new String[] { "dashboards" }, 
                false, 
                new String[] { ".dashboard" }, 
                false));
        componentMaster.put("Document", getComponent(
                "Document", 
                new String[] { "documents" }, 
                false, 
                new String[] { ".document" }, 
                false));
        componentMaster.put("EmailTemplate", getComponent(
                "EmailTemplate", 
                new String[] { "email" }, 
                false, 
                new String[] { ".email" }, 
                false));
        // The only entry with more than one directory; getComponent adds them in array order, so
        // getDirectories lists documents, email, reports, then dashboards.
        componentMaster.put("Folder", getComponent(
                "Folder", 
                new String[] { "documents", "email", "reports", "dashboards" }, 
                false, 
                new String[] { ".folder" }, 
                false));
        // The directory is singular here, unlike most others, and the extension is not derived
        // from the directory name.
        componentMaster.put("Letterhead", getComponent(
                "Letterhead", 
                new String[] { "letterhead" }, 
                false, 
                new String[] { ".letter" }, 
                false));
        componentMaster.put("ListView", getComponent(
                "ListView", 
                new String[] { "objects" }, 
                false, 
                new String[] { ".object" }, 
                true));
        componentMaster.put("LookupFilter", getComponent(
                "LookupFilter", 
                new String[] { "objects" }, 
                false, 
                new String[] { ".object" }, 
                true));
        componentMaster.put("NamedFilter", getComponent(
                "NamedFilter", 
                new String[] { "objects" }, 
                false, 
                new String[] { ".object" }, 
                true));
        // This key is a plain string and has no tie to any Java class of the same name.
        componentMaster.put("Report", getComponent(
                "Report", 
                new String[] { "reports" }, 
                false, 
                new String[] { ".report" }, 
                false));
        componentMaster.put("SharingReason", getComponent(
                "SharingReason", 
                new String[] { "objects" }, 
                false, 
                new String[] { ".object" }, 
                true));
        componentMaster.put("SharingRecalculation", getComponent(
                "SharingRecalculation", 
                new String[] { "objects" }, 
                false, 
                new String[] { ".object" }, 
                true));
        componentMaster.put("ValidationRule", getComponent(
                "ValidationRule", 
                new String[] { "objects" }, 
                false, 
                new String[] { ".object" }, 
                true));
        // The last put; a later put with an existing key would replace that entry, since HashMap
        // keeps only one value per key.
        componentMaster.put("Weblink", getComponent(
                "Weblink", 
                new String[] { "weblinks" }, 
                false, 
                new String[] { ".weblink" }, 
                false));
    }
    
    /**
     * Builds a fresh Component on each call, so no two keys share an instance. Directories and
     * extensions are copied in array order; empty arrays give empty lists, and a null array throws
     * when its length is read.
     */
    public Component  getComponent(
            String      name, 
            String[]    directories, 
            boolean     allowWildcards, 
            String[]    fileExtensions, 
            boolean     partOfObject)
    {
        Component c = new Component();
        
        c.setName(name);
        // addDirectory appends, so the first array element becomes the first list entry, e.g.
        // documents for Folder.
        for (int idx = 0; idx < directories.length; idx++)
            c.addDirectory(directories[idx]);
        
        c.setAllowWildcards(allowWildcards);
        
        // Extensions keep array order, so for ApexClass getFileExtensions returns .cls and then
        // .cls-meta.xml.
        for (int idx = 0; idx < fileExtensions.length; idx++)
            c.addFileExtension(fileExtensions[idx]);
        
        c.setPartOfObject(partOfObject);
        
        return c;
    }

    /**
     * Returns the live map, not a copy, so a caller that adds, removes or edits entries changes
     * what every other holder of this library sees.
     */
    public Map<String, Component> getComponentMaster()
    {
        return componentMaster;
    }
    
    /**
     * Assigned once in the constructor and never replaced, so it is never null after construction.
     */
    private Map<String, Component> componentMaster;
}
