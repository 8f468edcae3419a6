/*
 * Signs claims the way the issuing service does and feeds the result to both checks, so signing
 * and verification meet in one round trip.
 */
package com.solsavan.authentication;

import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.MACSigner;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

public final class Example {
	
	
	//The issuing service's part: the claim set signed with HS256 and the secret, as a header value.
	static String bearer(final JWTClaimsSet cs, final String secret) throws Exception{
		SignedJWT jwt = new SignedJWT(new JWSHeader(JWSAlgorithm.HS256), cs);
		// MACSigner needs a secret of at least 32 bytes for HS256.
		jwt.sign(new MACSigner(secret));
		return "Bearer " + jwt.serialize();
	}
	
	
	//Usage: Example <subject> <userId> <id>; prints what both checks return for id.
	public static void main(final String[] args) throws Exception{
		// No exp claim is set, so this token never expires.
		JWTClaimsSet cs = new JWTClaimsSet.Builder().subject(args[0]).claim(Authentication.CLAIMSET_USER_ID, args[1]).build();
		String header = bearer(cs, System.getenv("JWT_SECRET"));
		System.out.println(Authentication.isAuthenticatedUser(args[2], header));
		System.out.println(Authentication.isAuthenticatedUserByUserId(args[2], header));
	}
}
