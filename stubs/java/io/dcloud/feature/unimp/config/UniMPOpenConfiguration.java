// Stand-in for the mini-program SDK's open options (outside SDK, not served by a registry here):
// only the members the app uses.
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

/**
 * Options for opening a mini-program: the page to start at (null = its default entry page) and
 * data handed to the mini-program.
 */
public class UniMPOpenConfiguration {

    public String path;

    public JSONObject extraData = new JSONObject();
}
