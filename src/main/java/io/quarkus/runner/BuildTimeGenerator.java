/*
 * Runs once after compilation, with the class output folder passed as args[0]. main first indexes
 * BEAN_CLASSES with Jandex, then drives ArC's BeanProcessor through its phases, with
 * registerSyntheticBeans adding the beans whose instances come from recorder suppliers; generated
 * classes, service files and transformed bytecode all land in the output folder. Last, it copies
 * the Swagger UI assets out of the jar that holds them and rewrites index.html. The synthetic
 * beans and the startup tasks meet only through ArcRecorder.supplierMap keys, so the identifiers
 * that supplied builds must match the keys used at run time.
 */
package io.quarkus.runner;

import io.quarkus.arc.processor.BeanArchives;
import io.quarkus.arc.processor.BeanConfigurator;
import io.quarkus.arc.processor.BeanProcessor;
import io.quarkus.arc.processor.BeanRegistrar;
import io.quarkus.arc.processor.BytecodeTransformer;
import io.quarkus.arc.processor.ResourceOutput;
import io.quarkus.gizmo.FieldDescriptor;
import io.quarkus.gizmo.MethodDescriptor;
import io.quarkus.gizmo.ResultHandle;
import io.smallrye.openapi.ui.IndexHtmlCreator;
import io.smallrye.openapi.ui.Option;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.Dependent;
import javax.enterprise.inject.Default;
import javax.inject.Singleton;

import org.jboss.jandex.ArrayType;
import org.jboss.jandex.DotName;
import org.jboss.jandex.Index;
import org.jboss.jandex.Indexer;
import org.jboss.jandex.Type;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;

/**
 * Build step, run by Maven after compiling: generates what Quarkus generates at build time and
 * writes it into the class output folder (args[0]): the CDI beans, with ArC's own processor, and
 * the Swagger UI files.
 */
public class BuildTimeGenerator {

    // The bean classes that the extensions register (their AdditionalBeanBuildItems and health checks).
    static final String[] BEAN_CLASSES = {
            "io.smallrye.config.inject.ConfigProducer",
            "org.eclipse.microprofile.config.inject.ConfigProperty",
            "io.quarkus.runtime.annotations.CommandLineArguments",
            "io.quarkus.netty.BossEventLoopGroup",
            "io.quarkus.netty.MainEventLoopGroup",
            "io.quarkus.jackson.runtime.ObjectMapperProducer",
            "io.quarkus.vertx.http.runtime.RouterProducer",
            "io.quarkus.vertx.http.runtime.CurrentVertxRequest",
            "io.quarkus.vertx.http.runtime.security.HttpAuthenticator",
            "io.quarkus.vertx.http.runtime.security.HttpAuthorizer",
            "io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy",
            "io.quarkus.security.runtime.SecurityIdentityAssociation",
            "io.quarkus.security.runtime.IdentityProviderManagerCreator",
            "io.quarkus.security.runtime.SecurityIdentityProxy",
            "io.quarkus.security.spi.runtime.AuthorizationController",
            "io.quarkus.oidc.runtime.OidcAuthenticationMechanism",
            "io.quarkus.oidc.runtime.OidcIdentityProvider",
            "io.quarkus.oidc.runtime.DefaultTenantConfigResolver",
            "io.quarkus.oidc.runtime.DefaultTokenStateManager",
            "io.smallrye.health.SmallRyeHealthReporter",
            "io.smallrye.health.api.HealthGroup",
            "io.smallrye.health.api.Wellness",
            "org.eclipse.microprofile.health.Liveness",
            "org.eclipse.microprofile.health.Readiness",
            "io.smallrye.health.AsyncHealthCheckFactory",
            "io.smallrye.health.registry.LivenessHealthRegistry",
            "io.smallrye.health.registry.ReadinessHealthRegistry",
            "io.quarkus.agroal.runtime.health.DataSourceHealthCheck",
            "io.quarkus.reactive.pg.client.runtime.health.ReactivePgDataSourcesHealthCheck",
            "io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService",
            "io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider",
            "io.quarkus.agroal.runtime.DataSources",
            "io.quarkus.narayana.jta.runtime.NarayanaJtaProducers",
            "io.quarkus.narayana.jta.runtime.CDIDelegatingTransactionManager",
            "io.quarkus.flyway.runtime.FlywayContainerProducer",
    };

    public static void main(String[] args) throws Exception {
        // With no argument, args[0] throws ArrayIndexOutOfBoundsException before anything is
        // written.
        File output = new File(args[0]);
        ClassLoader loader = BuildTimeGenerator.class.getClassLoader();
        Indexer indexer = new Indexer();
        for (String name : BEAN_CLASSES) {
            // Dots become slashes to form the resource path, e.g.
            // io.quarkus.netty.BossEventLoopGroup becomes
            // io/quarkus/netty/BossEventLoopGroup.class; a class missing from the class path
            // yields a null stream.
            try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
                indexer.index(in);
            }
        }
        // This index of only the listed classes is the application index, and the bean archive
        // index below is built from it and the class loader.
        Index index = indexer.complete();
        // Unproxyable classes are transformed rather than rejected, and every SERVICE_PROVIDER
        // resource goes to META-INF/services under the output folder while everything else goes to
        // its root.
        BeanProcessor processor = BeanProcessor.builder()
                .setApplicationIndex(index)
                .setBeanArchiveIndex(BeanArchives.buildBeanArchiveIndex(loader, new ConcurrentHashMap<>(), index))
                .addBeanRegistrar(BuildTimeGenerator::registerSyntheticBeans)
                .setTransformUnproxyableClasses(true)
                // Producers that the extensions register with the default scope @Singleton
                .addAnnotationTransformer(transformation -> {
                    // Matches the exact binary name, so only FlywayContainerProducer gets
                    // @Singleton added and every other class passes through unchanged.
                    if (transformation.isClass() && transformation.getTarget().asClass().name().toString()
                            .equals("io.quarkus.flyway.runtime.FlywayContainerProducer")) {
                        transformation.transform().add(Singleton.class).done();
                    }
                })
                .setOutput(resource -> resource.writeTo(resource.getType() == ResourceOutput.Resource.Type.SERVICE_PROVIDER
                        ? new File(output, "META-INF/services") : output))
                .build();
        // Classes that must change to be proxied are written, changed, to the class output folder.
        Consumer<BytecodeTransformer> transformer = transform -> {
            // The same path names the class file both in the class loader and under the output
            // folder, so the transformed copy mirrors the package layout.
            String path = transform.getClassToTransform().replace('.', '/') + ".class";
            try (InputStream in = loader.getResourceAsStream(path)) {
                // COMPUTE_MAXS makes ASM recompute max stack and locals after the visitor changes
                // the code; stack map frames are not recomputed.
                ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
                new ClassReader(in).accept(transform.getVisitorFunction().apply(transform.getClassToTransform(), writer), 0);
                File file = new File(output, path);
                // Package folders are created first, because Files.write does not create
                // directories.
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), writer.toByteArray());
            } catch (IOException e) {
                // A Consumer cannot throw checked exceptions, so IO failures are wrapped and abort
                // the build.
                throw new UncheckedIOException(e);
            }
        };
        // The phases run in this order because each one uses what the previous one registered;
        // validation results are handled before generateResources writes any output.
        processor.registerCustomContexts();
        processor.registerScopes();
        processor.registerBeans();
        processor.registerSyntheticObservers();
        processor.initialize(transformer, Collections.emptyList());
        processor.processValidationErrors(processor.validate(transformer));
        processor.generateResources(null, new HashSet<>(), transformer, true);

        // The Swagger UI files of smallrye-open-api-ui, with an index.html that loads /swagger
        String prefix = "META-INF/resources/openapi-ui/";
        File folder = new File(output, "META-INF/swagger-ui-files");
        folder.mkdirs();
        // Finds the jar that holds the UI through the URL of its index.html; the cast assumes that
        // resource sits inside a jar, and a missing resource makes getResource return null.
        URL jarUrl = ((JarURLConnection) loader.getResource(prefix + "index.html").openConnection()).getJarFileURL();
        try (JarFile jar = new JarFile(new File(jarUrl.toURI()))) {
            for (JarEntry entry : Collections.list(jar.entries())) {
                // Math.min keeps substring in range for entries shorter than the prefix:
                // "META-INF/MANIFEST.MF" has 20 chars and the prefix 30, so name becomes empty and
                // the startsWith test below skips the entry.
                String name = entry.getName().substring(Math.min(prefix.length(), entry.getName().length()));
                // Keeps files under the prefix and drops every theme stylesheet except
                // theme-feeling-blue.css; a name such as theme-material.css is skipped, while any
                // name not starting with theme- is copied.
                if (entry.getName().startsWith(prefix) && !entry.isDirectory()
                        && (!name.startsWith("theme-") || name.equals("theme-feeling-blue.css"))) {
                    // Only index.html is replaced, by one whose Swagger UI loads the document from
                    // /swagger and links to itself at /swagger-ui; all other files are copied byte
                    // for byte.
                    Files.write(new File(folder, name).toPath(), name.equals("index.html")
                            ? IndexHtmlCreator.createIndexHtml(new HashMap<>(Map.of(Option.url, "/swagger", Option.selfHref, "/swagger-ui")))
                            : jar.getInputStream(entry).readAllBytes());
                }
            }
        }
    }

    /**
     * Called by ArC during bean registration as the builder's BeanRegistrar. Each supplied call
     * sets one bean's class, scope, qualifier and qualifier hash, and every bean must end with
     * done(). The loop over Config then adds one Dependent bean per public field, so injecting a
     * config root returns the same object that the tasks read.
     */
    static void registerSyntheticBeans(BeanRegistrar.RegistrationContext context) {
        // The beans of SyntheticBeansProcessor$initStatic and $initRuntime: each returns the value of
        // the supplier that its task put into ArcRecorder.supplierMap under the bean's identifier,
        // the bean class and a hash of its qualifiers.
        String none = "97d170e1550eee4afc0af065b78cda302a97674c";
        // Beans with the same qualifiers share a hash: Flyway and AgroalDataSource use
        // defaultDataSource, the two PgPool beans use defaultPool, and unqualified beans use none.
        String defaultDataSource = "3cb728d15a0a04006cc75d03f784feb2bba9a5fb";
        String defaultPool = "aee89c01c07eb96690b216ec925fce9e6b29f8e2";
        Type strings = ArrayType.create(Type.create(DotName.createSimple(String.class.getName()), Type.Kind.CLASS), 1);
        supplied(context, "io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext",
                Dependent.class, null, none).done();
        supplied(context, "io.quarkus.datasource.runtime.DataSourcesExcludedFromHealthChecks", Singleton.class, null, none).done();
        supplied(context, "io.quarkus.jackson.runtime.JacksonConfigSupport", Singleton.class, null, none).done();
        supplied(context, "io.quarkus.agroal.runtime.DataSourceSupport", Dependent.class, null, none).done();
        // EventLoopGroup is registered twice, told apart by the Boss and Main qualifiers and by
        // different hashes, so the two identifiers differ.
        supplied(context, "io.netty.channel.EventLoopGroup", Singleton.class, "io.quarkus.netty.BossEventLoopGroup",
                "6dfeb892fe74673f0da1d912091f4301b010770d").done();
        supplied(context, "io.vertx.core.Vertx", Singleton.class, null, none).done();
        // defaultBean lets an application bean of the same type replace this one, and the extra
        // Pool type lets it be injected as a plain Pool as well.
        supplied(context, "io.vertx.pgclient.PgPool", ApplicationScoped.class, Default.class.getName(), defaultPool)
                .addType(DotName.createSimple("io.vertx.sqlclient.Pool")).defaultBean().done();
        supplied(context, "io.smallrye.context.SmallRyeManagedExecutor", ApplicationScoped.class, null, none)
                .addType(DotName.createSimple("org.eclipse.microprofile.context.ManagedExecutor")).defaultBean().done();
        supplied(context, "org.flywaydb.core.Flyway", Dependent.class, Default.class.getName(), defaultDataSource).done();
        supplied(context, "io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism", Singleton.class, null, none)
                .types(Type.create(DotName.createSimple("io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism"), Type.Kind.CLASS))
                .defaultBean().done();
        // Declared as Object but given String[] as both provider and bean type, so String[]
        // injection points qualified with CommandLineArguments resolve to it.
        supplied(context, "java.lang.Object", Dependent.class, "io.quarkus.runtime.annotations.CommandLineArguments",
                "378331e485730beeab5690cc37406fbaf5d47707").providerType(strings).addType(strings).done();
        supplied(context, "io.netty.channel.EventLoopGroup", Singleton.class, "io.quarkus.netty.MainEventLoopGroup",
                "680c87c5b8808c6f92499240dd1a2c28387f21e0").done();
        supplied(context, "io.vertx.mutiny.pgclient.PgPool", ApplicationScoped.class, Default.class.getName(), defaultPool)
                .defaultBean().done();
        supplied(context, "io.quarkus.oidc.runtime.TenantConfigBean", Singleton.class, null, none).done();
        supplied(context, "io.agroal.api.AgroalDataSource", Singleton.class, Default.class.getName(), defaultDataSource)
                .addType(DotName.createSimple("javax.sql.DataSource")).done();

        // Config roots that beans inject: each bean returns the field of io.quarkus.runtime.generated.Config.
        try {
            // Passing false for initialize loads Config without running its static initializer at
            // build time; getFields returns only public fields.
            for (Field field : Class.forName("io.quarkus.runtime.generated.Config", false, BuildTimeGenerator.class.getClassLoader()).getFields()) {
                DotName type = DotName.createSimple(field.getType().getName());
                // The creator reads the field each time a Dependent instance is created, so every
                // injection gets the config object current at run time.
                context.configure(type).addType(type).scope(Dependent.class)
                        .creator(mc -> mc.returnValue(mc.readStaticField(FieldDescriptor.of(field))))
                        .done();
            }
        } catch (ClassNotFoundException e) {
            // A missing Config class stops the build, because the config beans could not be
            // registered.
            throw new IllegalStateException(e);
        }
    }

    /** A synthetic bean of the class whose instance is supplierMap.get(identifier).get(). */
    static BeanConfigurator<Object> supplied(BeanRegistrar.RegistrationContext context, String beanClass,
            Class<? extends Annotation> scope, String qualifier, String qualifiersHash) {
        // Returns the configurator before done() so callers can add types or defaultBean; the bean
        // is registered only when the caller calls done().
        BeanConfigurator<Object> bean = context.configure(DotName.createSimple(beanClass));
        // unremovable keeps ArC from dropping the bean when no injection point uses it.
        bean.addType(DotName.createSimple(beanClass)).scope(scope).unremovable();
        // A null qualifier leaves the bean with only its default qualifiers.
        if (qualifier != null) {
            bean.addQualifier(DotName.createSimple(qualifier));
        }
        // E.g. io.vertx.core.Vertx with the none hash gives
        // io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c; this must equal the key
        // the startup tasks put in supplierMap.
        String identifier = beanClass.replace('.', '_') + "_" + qualifiersHash;
        return bean.creator(mc -> {
            // The generated code looks up the supplier when the bean instance is created, not at
            // build time; if no entry has this identifier, map.get yields null and the
            // Supplier.get call throws NullPointerException.
            ResultHandle map = mc.readStaticField(FieldDescriptor.of("io.quarkus.arc.runtime.ArcRecorder", "supplierMap", Map.class));
            ResultHandle supplier = mc.invokeInterfaceMethod(MethodDescriptor.ofMethod(Map.class, "get", Object.class, Object.class),
                    map, mc.load(identifier));
            mc.returnValue(mc.invokeInterfaceMethod(MethodDescriptor.ofMethod(Supplier.class, "get", Object.class), supplier));
        });
    }
}
