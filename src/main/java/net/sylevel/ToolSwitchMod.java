/*
 * Common entry point that only logs a startup message and holds the logger the client code also
 * writes to.
 */
package net.sylevel;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ToolSwitchMod implements ModInitializer {
	public static final String MOD_ID = "sylevel";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Tool Switcher Mod Initialized!");
	}
}
