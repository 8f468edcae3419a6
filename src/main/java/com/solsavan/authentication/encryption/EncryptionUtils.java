/*
 * Turns a compact JWT string into its claims in three gated steps: parse it, verify the HS256 MAC
 * with the secret from the environment, then compare exp to the current time. A parse or crypto
 * error is swallowed, so callers only ever see claims or null.
 */
package com.solsavan.authentication.encryption;

import java.text.ParseException;
import java.util.Date;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.crypto.MACVerifier;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

public final class EncryptionUtils {
	
	
	//Environment variable holding the HS256 secret shared with the issuing service.
	private static final String JWT_SECRET = "JWT_SECRET";
	
	
	//Function to return the claim set of a JWT signed with the secret and not expired, else null.
	public static JWTClaimsSet parseJWT(final String jwt){
		try{
			SignedJWT signedJWT = SignedJWT.parse(jwt);
			if(signedJWT.verify(new MACVerifier(System.getenv(JWT_SECRET)))){
				JWTClaimsSet cs = signedJWT.getJWTClaimsSet();
				Date expirationTime = cs.getExpirationTime();
				// A token without an exp claim is accepted with no time limit.
				if(expirationTime == null || expirationTime.after(new Date())){
					return cs;
				}
			}
		}
		catch(ParseException | JOSEException e){
		}
		return null;
	}
}
