/*
 * Adds nothing to Capacitor's BridgeActivity, so that class's behavior applies unchanged.
 */
package ir.welnora.abjad;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
