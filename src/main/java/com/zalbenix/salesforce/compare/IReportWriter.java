/*
 * Callback interface: report is called once for each edit command being output.
 */
package com.zalbenix.salesforce.compare;

public interface IReportWriter
{
    public void report(EditCommand e);
}
