/*
 * Checks a Bearer authorization header against an expected identity. The header is stripped to its
 * token, EncryptionUtils.parseJWT turns the token into a claim set, and that set is returned only
 * if its subject, or its userId claim, equals the trimmed id. Every other case yields null.
 */
package com.solsavan.authentication;

import com.solsavan.authentication.encryption.EncryptionUtils;
import com.nimbusds.jwt.JWTClaimsSet;

public final class Authentication {
	
	
	//Constants used in the Claim Set.
	public static final String CLAIMSET_USER_ID = "userId";
	public static final String CLAIMSET_USER_TYPE = "userType";
	public static final String CLAIMSET_USER_ROLES = "userRoles";
	public static final String CLAIMSET_USER_PERMISSIONS = "userPermissions";
	
	
	//Value attributes for parsing the authorization header.
	private static final String AUTHORIZATION_HEADER_BEARER = "Bearer";
	
	
	//Function to return the claim set from the Authentication header when its subject matches the given id
	public static JWTClaimsSet isAuthenticatedUser(final String id, final String authorizationHeaderValue){
		if(id == null || id.trim().equals("")){
			return null;
		}
		else if(authorizationHeaderValue == null || authorizationHeaderValue.trim().equals("")){
			return null;
		}
		else{
			JWTClaimsSet cs = getClaimSet(authorizationHeaderValue);			
			if(cs != null){
				String subject = cs.getSubject();
				// The subject must equal the trimmed id exactly, so an id of " 42 " matches
				// subject "42".
				if(subject != null && subject.equals(id.trim())){
					return cs;
				}
			}
			return null;
		}
	}
	
	
	
	public static JWTClaimsSet isAuthenticatedUserByUserId(final String userId, final String authorizationHeaderValue){
		if(userId == null || userId.trim().equals("")){
			return null;
		}
		else if(authorizationHeaderValue == null || authorizationHeaderValue.trim().equals("")){
			return null;
		}
		else{
			JWTClaimsSet cs = getClaimSet(authorizationHeaderValue);	
			if(cs != null){
				// The cast assumes the userId claim, when present, holds a String.
				String userIdInCS = (String) cs.getClaim(CLAIMSET_USER_ID);
				if(userIdInCS!= null && userIdInCS.equals(userId.trim())){
					return cs;
				}
			}
			return null;
		}
	}
	
	
	
	private static JWTClaimsSet getClaimSet(final String authorizationHeaderValue){
		String jwt = getJWT(authorizationHeaderValue);			
		// A header without the Bearer prefix skips parsing entirely.
		if(jwt != null){
			return EncryptionUtils.parseJWT(jwt);
		}
		return null;
	}
	
	
	
	//Function to return the JWT from authorization header.
	private static String getJWT(final String value){
		if(value != null){
			final String trimString = value.trim();
			// The prefix check is case-sensitive and needs no following space, so "bearer x" gives
			// null while "Bearerx" yields token "x".
			if(trimString.startsWith(AUTHORIZATION_HEADER_BEARER)){
				return trimString.substring(AUTHORIZATION_HEADER_BEARER.length()).trim();
			}
		}
		return null;	
	}
	
	
	
	
}
