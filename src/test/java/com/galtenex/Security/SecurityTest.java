/*
 * Drives the whole plugin through the server's main: run feeds script lines (join, chat, move)
 * through standard input and returns all printed output, which each test compares with the
 * expected message constants. Every run restarts the server on the test's one temporary folder, so
 * codes, addresses and config saved by one run are read by the next.
 */
package com.galtenex.Security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SecurityTest {
	static final String AMY = "join amy 127.0.0.1 security.staff";
	/**
	 * Same player as AMY but from another address, so a rejoin after a login needs the code again
	 * instead of getting the same-IP bypass.
	 */
	static final String AMY2 = "join amy 127.0.0.2 security.staff";
	static final String SET = "[to amy] [Security] Set a code: /setcode <code> <confirm>\n";
	static final String SET_OK = "[to amy] [Security] Code set. Now /login <code>\n";
	static final String LOGIN = "[to amy] [Security] Log in: /login <code>\n";
	static final String IN = "[to amy] [Security] Logged in.\n";
	static final String BYPASS = "[to amy] [Security] Same IP as your last login: logged in.\n";
	static final String WRONG = "[to amy] [Security] Incorrect code.\n";
	static final String CHANGED = "[to amy] [Security] Code changed.\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Main reads the input to its end, so each call returns after the last line; System.out is
	 * restored even if main throws.
	 */
	private String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed));
		try {
			Main.main(new String[] {folder.getRoot().getPath()});
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void startWritesDefaultsAndKeepsCodesOverRestart() throws Exception {
		// The second run joins from a new address, so amy is asked to log in, and code 12, written
		// in the first run, still works.
		run(AMY, "chat amy /setcode 12 12");
		File data = new File(folder.getRoot(), "Security");
		assertTrue(new File(data, "config.yml").exists() && new File(data, "messages.yml").exists());
		assertEquals(LOGIN + IN, run(AMY2, "chat amy /login 12"));
	}

	@Test
	public void setCodeTakesAConfirmedCodeOnce() throws Exception {
		// Too few arguments give usage, mismatched ones a refusal, a matching pair sets the code
		// and a second set is refused; the usage line echoes the typed label.
		assertEquals(SET + "[to amy] Usage: /setpin <code> <confirm>\n[to amy] Your arguments do not match!\n" + SET_OK + "[to amy] [Security] You already have a code.\n",
				run(AMY, "chat amy /setpin 1", "chat amy /setcode 1 2", "chat amy /setcode 1 1", "chat amy /setcode 2 2"));
	}

	@Test
	public void loginTakesTheRightCodeAndBansAfterTheStrikes() throws Exception {
		// After the rejoin from AMY2, three wrong codes each give WRONG, and the fourth attempt,
		// though correct, yields the ban command on the console instead of a login.
		assertEquals(SET + SET + "[to amy] Usage: /login <code>\n" + SET_OK + WRONG + IN + "<amy> hi\n[to amy] [Security] You are already logged in.\n"
				+ LOGIN + WRONG + WRONG + WRONG + "[console] /ban amy Too many wrong staff codes. Appeal on TeamSpeak: ts.example.com\n",
				run(AMY, "chat amy /login 1", "chat amy /login", "chat amy /setcode 12 12", "chat amy /pin 1", "chat amy /login 12", "chat amy hi", "chat amy /pin 12",
						AMY2, "chat amy /pin 1", "chat amy /pin 1", "chat amy /pin 1", "chat amy /pin 12"));
	}

	@Test
	public void changeCodeReplacesTheCodeOfALoggedInStaffMember() throws Exception {
		assertEquals(SET + SET_OK + IN + "[to amy] Usage: /changecode <lastCode> <code>\n[to amy] Incorrect code! Type in your current code correctly.\n" + CHANGED,
				run(AMY, "chat amy /setcode 12 12", "chat amy /login 12", "chat amy /changecode 12", "chat amy /changecode 1 34", "chat amy /changecode 12 34"));
		assertEquals(LOGIN + WRONG + IN, run(AMY2, "chat amy /login 12", "chat amy /login 34"));
	}

	@Test
	public void joinLetsTheLastIpInAtOnce() throws Exception {
		assertEquals(SET + SET_OK + IN + BYPASS + LOGIN, run(AMY, "chat amy /setcode 12 12", "chat amy /login 12", AMY, AMY2));
	}

	@Test
	public void staffIsLockedUntilLoginAndOthersAreLeftAlone() throws Exception {
		String denied = "[to bob] No permission.\n";
		// Before any code exists, amy's move is undone and her chat hidden; bob, without the staff
		// permission, moves and chats freely but may not use the commands.
		assertEquals(SET + SET + "amy is at 0.0 64.0 0.0\n" + SET + SET_OK + LOGIN + "amy is at 0.0 64.0 0.0\n" + LOGIN + LOGIN + "bob is at 1.0 2.0 3.0\n<bob> hi\n" + denied + denied + denied,
				run(AMY, "move amy 1 2 3", "chat amy hi", "chat amy /setcode 1 1", "move amy 1 2 3", "chat amy hi", "chat amy /changecode 1 2", "join bob 127.0.0.1", "move bob 1 2 3", "chat bob hi",
						"chat bob /login 1", "chat bob /setcode 1 1", "chat bob /changecode 1 2"));
	}

	@Test
	public void apiReadsAndWritesThePlayersState() throws Exception {
		run(AMY);
		// Core's instance and the server's players map outlive main, so the last run's objects can
		// be driven through the API directly.
		API api = Core.getInstance().getAPI();
		Player amy = Main.players.get("amy");
		assertFalse(api.hasCode(amy) || api.isLoggedIn(amy) || api.isSameIP(amy));
		api.setCode(amy, "12");
		api.setLoggedIn(amy, true);
		api.setIP(amy);
		assertTrue("12".equals(api.getCode(amy)) && api.isLoggedIn(amy) && api.isSameIP(amy) && api.isStaff(amy));
	}

	@Test
	public void configTurnsRulesOnAndOff() throws Exception {
		run(AMY, "chat amy /setcode 1 1", "chat amy /login 1");
		Path config = folder.getRoot().toPath().resolve("Security/config.yml");
		// Each write replaces the whole file, so only that one key is set; setcode a a gets the
		// whole-number message, not the already-has-a-code one.
		Files.write(config, "integerOnly: true".getBytes());
		String integer = "[to amy] [Security] Your code must be a whole number.\n";
		assertEquals(BYPASS + integer + integer + CHANGED, run(AMY, "chat amy /setcode a a", "chat amy /changecode 1 a", "chat amy /changecode 1 2"));
		Files.write(config, "allowChangeCode: false".getBytes());
		assertEquals(BYPASS + "[to amy] Error: This is not enabled!\n", run(AMY, "chat amy /changecode 2 3"));
	}
}
