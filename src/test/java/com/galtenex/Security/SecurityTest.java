package com.galtenex.Security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.craftbukkit.Main;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SecurityTest {
	private static final String LOGIN = "[to amy] [Security] Log in: /login <code>\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String... lines) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Main.main(new String[] {folder.getRoot().getPath()});
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	@Test
	public void startWritesDefaultsAndKeepsCodesOverRestart() throws Exception {
		run("join amy 127.0.0.1 security.staff", "chat amy /setcode 12 12");
		assertTrue(new File(folder.getRoot(), "Security/config.yml").exists());
		assertTrue(new File(folder.getRoot(), "Security/messages.yml").exists());
		assertEquals(LOGIN + "[to amy] [Security] Logged in.\n", run("join amy 127.0.0.2 security.staff", "chat amy /login 12"));
	}
}
