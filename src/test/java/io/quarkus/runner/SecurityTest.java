/*
 * Checks HTTP security against the shared in-process application using JWTs signed with the
 * private key resource /privateKey.pem: a valid token, an expired one, and malformed ones. It
 * covers which paths need authentication, deny or permit access, CORS origin handling, and the
 * checks the security storage holds for each interceptor. The last test reads the storage
 * builder's private map through reflection, using the value from the startup context.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor;
import io.quarkus.security.runtime.interceptor.DenyAllInterceptor;
import io.quarkus.security.runtime.interceptor.PermitAllInterceptor;
import io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor;
import io.quarkus.security.runtime.interceptor.SecurityCheckStorageBuilder;
import io.quarkus.security.runtime.interceptor.check.AuthenticatedCheck;
import io.quarkus.security.runtime.interceptor.check.DenyAllCheck;
import io.quarkus.security.runtime.interceptor.check.PermitAllCheck;
import io.quarkus.security.runtime.interceptor.check.RolesAllowedCheck;
import io.smallrye.jwt.build.Jwt;
import io.smallrye.jwt.util.KeyUtils;

import java.lang.reflect.Field;
import java.net.http.HttpResponse;
import java.time.Instant;
import java.util.Map;

import javax.interceptor.InvocationContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SecurityTest {

    static String token;
    static String expired;

    @BeforeAll
    static void start() throws Exception {
        Backend.start();
        // Valid for five minutes from now, which is longer than the tests run.
        token = Jwt.subject("alice").expiresAt(Instant.now().plusSeconds(300)).sign(KeyUtils.readPrivateKey("/privateKey.pem"));
        // Issued two hours ago and expired one hour ago.
        expired = Jwt.subject("alice").issuedAt(Instant.now().minusSeconds(7200)).expiresAt(Instant.now().minusSeconds(3600))
                .sign(KeyUtils.readPrivateKey("/privateKey.pem"));
    }

    static int status(String path, String token) throws Exception {
        // A null token sends no Authorization header at all, as opposed to an empty bearer.
        return (token == null ? Backend.get(path) : Backend.get(path, "Authorization", "Bearer " + token)).statusCode();
    }

    @Test
    void authenticatedPathNeedsAValidToken() throws Exception {
        assertEquals(200, status("/health-ui/index.html", token));
        // Without a token the same path gives 401, not 403.
        assertEquals(401, status("/health-ui/index.html", null));
    }

    @Test
    void badOrExpiredTokenIsRefusedAnywhere() throws Exception {
        // A present but invalid token is refused with 401 even on a path that allows anonymous
        // access.
        assertEquals(401, status("/q/health/live", expired));
        // Replacing the last four characters changes the signature part of the token, so
        // verification fails.
        assertEquals(401, status("/q/health/live", token.substring(0, token.length() - 4) + "AAAA"));
        assertEquals(401, status("/template/index.html", "not.a.token"));
    }

    @Test
    void denyAndPermitPaths() throws Exception {
        // An authenticated caller on a denied path gets 403, while an anonymous caller on that
        // path gets 401.
        assertEquals(403, status("/openapi-ui/oauth2-redirect.html", token));
        assertEquals(401, status("/openapi-ui/oauth2-redirect.html", null));
        assertEquals(200, status("/q/health/live", null));
    }

    @Test
    void corsPreflightAnswersOnlyTheAllowedOrigin() throws Exception {
        HttpResponse<String> allowed = Backend.get("/q/health", "Origin", "http://localhost:3000", "Access-Control-Request-Method", "GET");
        assertEquals("http://localhost:3000", allowed.headers().firstValue("Access-Control-Allow-Origin").get());
        HttpResponse<String> other = Backend.get("/q/health", "Origin", "http://elsewhere.test", "Access-Control-Request-Method", "GET");
        assertFalse(other.headers().firstValue("Access-Control-Allow-Origin").isPresent());
    }

    @Test
    void eachInterceptorMethodHasItsCheck() throws Exception {
        // The storage is looked up by the interceptor's own intercept Method.
        assertEquals(DenyAllCheck.class, SecurityCheckRecorder.getStorage()
                .getSecurityCheck(DenyAllInterceptor.class.getMethod("intercept", InvocationContext.class)).getClass());
        // All eight entries, constructors included, as the builder holds them.
        Field field = SecurityCheckStorageBuilder.class.getDeclaredField("securityChecks");
        field.setAccessible(true);
        // The builder value from the startup context is read as an unchecked raw map.
        Map<Object, Object> checks = (Map<Object, Object>) field.get(
                ((RuntimeValue<?>) ApplicationImpl.STARTUP_CONTEXT.getValue("proxykey92")).getValue());
        // Eight entries for four interceptor classes, so each class accounts for two.
        assertEquals(8, checks.size());
        Map<Class<?>, Class<?>> expected = Map.of(DenyAllInterceptor.class, DenyAllCheck.class, PermitAllInterceptor.class,
                PermitAllCheck.class, AuthenticatedInterceptor.class, AuthenticatedCheck.class, RolesAllowedInterceptor.class,
                RolesAllowedCheck.class);
        for (Map.Entry<Object, Object> entry : checks.entrySet()) {
            // Each key stores its declaring class name in a private className field. Every one of
            // the eight entries, constructors included, must map to the check type expected for
            // that class.
            Field className = entry.getKey().getClass().getDeclaredField("className");
            className.setAccessible(true);
            assertEquals(expected.get(Class.forName((String) className.get(entry.getKey()))), entry.getValue().getClass());
        }
    }
}
