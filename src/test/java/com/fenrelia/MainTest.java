package com.fenrelia;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MainTest {

	/**
	 * Relative to the working directory, which is also where the stub JavaPlugin resolves its
	 * plugins folder.
	 */
	static final Path CONFIG = Path.of("plugins/SuperWhitelist/config.yml");
	/**
	 * Compared byte for byte with the saved file, so saving the defaults must reproduce this exact
	 * text.
	 */
	static final Path DEFAULTS = Path.of("src/main/resources/config.yml");
	static String edit;

	@BeforeEach
	void clean() throws Exception {
		Files.deleteIfExists(CONFIG);
		// Without this, an edit set by one test would be written during the next test's run.
		edit = null;
	}

	// Starts the stand-in server and types the lines; an edit is written to config.yml after onEnable.
	static String run(String... lines) throws Exception {
		byte[] typed = String.join("\n", lines).getBytes();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new InputStream() {
			int pos;

			@Override
			public int read() throws IOException {
				// pos is 0 only until the first byte is handed out, so the edit lands before the
				// server parses any line.
				if (pos == 0 && edit != null) {
					Files.writeString(CONFIG, edit);
				}
				// Returning -1 ends the Scanner loop in Bukkit.main, so run returns once every
				// line is consumed.
				return pos < typed.length ? typed[pos++] : -1;
			}
		});
		System.setOut(new PrintStream(printed, true, UTF_8));
		// The stub loads plugin.yml and the plug-in class from this folder.
		Bukkit.main(new String[] { "target/classes" });
		System.setOut(out);
		return printed.toString(UTF_8);
	}

	@Test
	void enableWritesDefaults() throws Exception {
		run();
		assertEquals(Files.readString(DEFAULTS), Files.readString(CONFIG));
	}

	@Test
	void help() throws Exception {
		assertTrue(run("op Al", "Al swl").startsWith("[Al] §b[§9SuperWhitelist§b]\n[Al] §a/swl-on"));
		// Console replies have no name prefix, since the console sender is System.out::println.
		assertTrue(run("console swl").startsWith("§b[§9SuperWhitelist"));
	}

	@Test
	void addListAndRemove() throws Exception {
		assertEquals("[Al] §9Bob§a Added!\n[Al] Bob\n[Al] §9Bob§c Removed!\n", run("op Al", "Al swl-add Bob", "Al swl-list", "Al swl-remove Bob", "Al swl-list"));
		assertTrue(Files.readString(CONFIG).contains("Whitelisted: []"));
	}

	@Test
	void reloadReadsTheEditedFile() throws Exception {
		edit = "Whitelisted: [Dave]";
		// The first list prints nothing because the plug-in still holds the config it loaded in
		// onEnable; only after swl-reload does it show Dave.
		assertEquals("[Al] §b[§9SuperWhitelist§b] §eHas been reloaded!\n[Al] Dave\n", run("op Al", "Al swl-list", "Al swl-reload", "Al swl-list"));
	}

	// The file lacks the messages, so they come from the defaults.
	@Test
	void joinIsCheckedOnlyWhileOnAndOnOffAreKept() throws Exception {
		Files.createDirectories(CONFIG.getParent());
		Files.writeString(CONFIG, "IsWhiteliston: 'yes'\nWhitelisted: [Bob]");
		// Dave is not listed but is let in after being made op, and he gets no welcome line.
		assertEquals("[Bob] §eWhitelist is on\n[Bob] §aWelcome!\n[Carol] §eWhitelist is on\nCarol was kicked: §cNot whitelisted\n[Dave] §eWhitelist is on\n", run("join Bob", "join Carol", "op Dave", "join Dave"));
		assertEquals("[Al] §cWhitelist off\n", run("op Al", "Al swl-off"));
		// Carol's join prints nothing here because the previous run saved the whitelist as off.
		assertEquals("[Al] §aWhitelist on\n", run("join Carol", "op Al", "Al superwhitelist-on"));
		assertTrue(Files.readString(CONFIG).contains("IsWhiteliston: 'yes'"));
	}

	@Test
	void withoutPermissionNothingChanges() throws Exception {
		// Eve is never made op, so the stub Player denies each of the seven commands.
		assertEquals("[Eve] §cNo permission\n".repeat(7), run("Eve swl", "Eve swl-on", "Eve swl-off", "Eve swl-add Eve", "Eve swl-remove Eve", "Eve swl-list", "Eve swl-reload"));
		// No refused command saved anything, so the file is still the defaults.
		assertEquals(Files.readString(DEFAULTS), Files.readString(CONFIG));
	}

	@Test
	void addAndRemoveWithoutANameShowUsage() throws Exception {
		assertEquals("[Al] §cNot enough arguments! /swl-add <player>\n[Al] §cNot enough arguments! /swl-remove <player>\n", run("op Al", "Al swl-add", "Al swl-remove"));
	}
}
