// Stand-in for the mini-program SDK's callback into a mini-program's script (outside SDK, not
// served by a registry here). The app only names the type; no script side exists here.
package io.dcloud.feature.unimp;

/**
 * Reply channel from the host app to the mini-program that sent an event.
 */
public interface DCUniMPJSCallback {
}
