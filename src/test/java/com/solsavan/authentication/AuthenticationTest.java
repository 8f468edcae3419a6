/*
 * Checks that both lookups return the token's claim set when the given name or id matches the
 * subject or userId claim, with surrounding spaces ignored. They must return null for a blank
 * name, a header without the Bearer prefix, an unparsable token, a different signing key or a past
 * expiry. Tokens are built through Example.bearer.
 */
package com.solsavan.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

import com.nimbusds.jwt.JWTClaimsSet;

public class AuthenticationTest {
	
	
	/**
	 * Read from the same variable that EncryptionUtils verifies with, so the tokens built here
	 * pass the signature check.
	 */
	private static final String SECRET = System.getenv("JWT_SECRET");
	
	
	//Header for a token of alice with userId 42, without exp when expirationTime is null.
	private static String header(final String secret, final Date expirationTime) throws Exception{
		return Example.bearer(new JWTClaimsSet.Builder().subject("alice").claim(Authentication.CLAIMSET_USER_ID, "42").expirationTime(expirationTime).build(), secret);
	}
	
	
	@Test
	public void isAuthenticatedUserMatchesTheSubject() throws Exception{
		String header = header(SECRET, null);
		assertEquals("alice", Authentication.isAuthenticatedUser(" alice ", header).getSubject());
		assertNull(Authentication.isAuthenticatedUser("bob", header));
	}
	
	
	@Test
	public void isAuthenticatedUserByUserIdMatchesTheUserIdClaim() throws Exception{
		String header = header(SECRET, new Date(System.currentTimeMillis() + 60000));
		assertEquals("42", Authentication.isAuthenticatedUserByUserId(" 42 ", header).getClaim(Authentication.CLAIMSET_USER_ID));
		assertNull(Authentication.isAuthenticatedUserByUserId("alice", header));
	}
	
	
	@Test
	public void invalidRequestsGiveNull() throws Exception{
		String header = header(SECRET, null);
		assertNull(Authentication.isAuthenticatedUser(" ", header));
		// Removing the prefix leaves a bare token, which must be rejected even though its
		// signature is good.
		assertNull(Authentication.isAuthenticatedUser("alice", header.substring("Bearer ".length())));
		assertNull(Authentication.isAuthenticatedUser("alice", "Bearer not.a.token"));
		// This key is long enough for HS256 signing, so the token is built but fails verification.
		assertNull(Authentication.isAuthenticatedUser("alice", header("another secret of thirty-two bytes or more", null)));
		assertNull(Authentication.isAuthenticatedUser("alice", header(SECRET, new Date(System.currentTimeMillis() - 60000))));
	}
}
