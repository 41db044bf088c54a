/*
 * Checks the data-source side of the running application: the readiness document, a query through
 * the reactive pool, Flyway's view of the database, and that the beans resolved from the container
 * are the very objects held in the startup context. bean strips client proxies so that those
 * identity checks compare real instances, and contextValue reads values from
 * ApplicationImpl.STARTUP_CONTEXT. All tests share the single application that Backend starts.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.agroal.api.AgroalDataSource;
import io.quarkus.agroal.runtime.DataSourceSupport;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.datasource.runtime.DataSourcesExcludedFromHealthChecks;
import io.quarkus.jackson.runtime.JacksonConfigSupport;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder.SmallRyeReactiveMessagingContext;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism;
import io.netty.channel.EventLoopGroup;
import io.vertx.core.Vertx;
import io.vertx.pgclient.PgPool;
import io.vertx.sqlclient.Tuple;

import java.lang.annotation.Annotation;
import java.util.function.Supplier;

import javax.enterprise.util.AnnotationLiteral;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.flywaydb.core.Flyway;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DataSourceTest {

    @BeforeAll
    static void start() throws Exception {
        Backend.start();
    }

    static Object bean(Class<?> type, Annotation... qualifiers) {
        Object bean = Arc.container().select(type, qualifiers).get();
        // A normal-scoped bean comes back as a client proxy, which would never be the same object
        // as the instance held in the startup context, so the proxy is unwrapped first.
        return bean instanceof ClientProxy ? ((ClientProxy) bean).arc_contextualInstance() : bean;
    }

    static Object contextValue(String key) {
        return ApplicationImpl.STARTUP_CONTEXT.getValue(key);
    }

    @Test
    void readinessReportsBothDataSourcesUp() throws Exception {
        // Removing all whitespace makes the match independent of how the JSON is laid out, which
        // is also why the check names appear without spaces.
        String body = Backend.get("/q/health/ready").body().replaceAll("\\s", "");
        assertTrue(body.contains("\"name\":\"ReactivePostgreSQLconnectionshealthcheck\",\"status\":\"UP\""), body);
        assertTrue(body.contains("\"name\":\"Databaseconnectionshealthcheck\",\"status\":\"UP\""), body);
    }

    @Test
    void poolBeanRunsAQueryWithAParameter() throws Exception {
        PgPool pool = (PgPool) bean(PgPool.class);
        // Passes 41 as the $1 parameter, cast to int, so the single row holds 42; the test blocks
        // on the future until the row arrives.
        assertEquals(42, pool.preparedQuery("SELECT $1::int + 1").execute(Tuple.of(41))
                .toCompletionStage().toCompletableFuture().get().iterator().next().getInteger(0));
    }

    @Test
    void flywayBeanReportsItsInfoFromTheDatabase() {
        Flyway flyway = (Flyway) bean(Flyway.class);
        assertNotNull(flyway.info().all());
        // Flyway must run on the same AgroalDataSource instance that the container hands out.
        assertSame(bean(AgroalDataSource.class), flyway.getConfiguration().getDataSource());
    }

    @Test
    void supplierBeansResolveToWhatTheirTasksPut() {
        // Each context value is compared by identity with the bean. Some keys hold a Supplier and
        // others a RuntimeValue, so each is unwrapped in the matching way.
        assertSame(((Supplier<?>) contextValue("proxykey69")).get(), bean(Vertx.class));
        assertSame(((RuntimeValue<?>) contextValue("proxykey100")).getValue(), bean(PgPool.class));
        assertSame(((RuntimeValue<?>) contextValue("proxykey101")).getValue(), bean(io.vertx.mutiny.pgclient.PgPool.class));
        assertSame(((Supplier<?>) contextValue("proxykey72")).get(), bean(EventLoopGroup.class, new AnnotationLiteral<BossEventLoopGroup>() { }));
        assertSame(((Supplier<?>) contextValue("proxykey71")).get(), bean(EventLoopGroup.class, new AnnotationLiteral<MainEventLoopGroup>() { }));
        assertSame(((Supplier<?>) contextValue("proxykey30")).get(), bean(AgroalDataSource.class));
        // Backend calls main without arguments, so the command-line arguments bean is an empty
        // array.
        assertArrayEquals(new String[0], (String[]) bean(Object.class, new AnnotationLiteral<CommandLineArguments>() { }));
        for (Class<?> type : new Class<?>[] { ManagedExecutor.class, HttpAuthenticationMechanism.class, TenantConfigBean.class,
                SmallRyeReactiveMessagingContext.class, DataSourcesExcludedFromHealthChecks.class, JacksonConfigSupport.class,
                DataSourceSupport.class }) {
            // These beans only have to resolve; the type name in the message identifies which one
            // failed.
            assertNotNull(bean(type), type.getName());
        }
    }
}
