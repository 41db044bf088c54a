/*
 * Builds every public static config root of this class by reflection while the class initializes.
 * The static block registers one SmallRye config as both the Quarkus and the MicroProfile config,
 * works out each root's prefix, and passes it to group, which creates the root and fills its
 * instance fields through value. value recurses into nested groups and maps, reads plain items
 * from the config, and falls back to each item's default, which it also records in the defaults
 * source. converter decides how text becomes the field's type, while mapKeys, isItem and name work
 * out the keys and map entries.
 */
package io.quarkus.runtime.generated;

import io.quarkus.agroal.runtime.DataSourcesJdbcBuildTimeConfig;
import io.quarkus.agroal.runtime.DataSourcesJdbcRuntimeConfig;
import io.quarkus.datasource.runtime.DataSourcesBuildTimeConfig;
import io.quarkus.datasource.runtime.DataSourcesRuntimeConfig;
import io.quarkus.flyway.runtime.FlywayBuildTimeConfig;
import io.quarkus.flyway.runtime.FlywayRuntimeConfig;
import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.reactive.datasource.runtime.DataSourcesReactiveRuntimeConfig;
import io.quarkus.reactive.pg.client.runtime.DataSourcesReactivePostgreSQLConfig;
import io.quarkus.runtime.BannerRuntimeConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.util.StringUtil;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.config.Converters;
import io.smallrye.config.PropertiesConfigSource;
import io.smallrye.config.SmallRyeConfig;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

/**
 * Stands in for the config class that Quarkus generates at build time: one static field per
 * config root that a startup task or a bean reads, each filled from application.properties (and the system
 * properties and environment) under "quarkus." and the root's name, with each item's default.
 */
public class Config {

    public static HttpBuildTimeConfig HttpBuildTimeConfig;
    public static LogConfig LogConfig;
    public static LogBuildTimeConfig LogBuildTimeConfig;
    public static BannerRuntimeConfig BannerRuntimeConfig;
    public static OidcConfig OidcConfig;
    public static TlsConfig TlsConfig;
    public static DataSourcesBuildTimeConfig DataSourcesBuildTimeConfig;
    public static DataSourcesRuntimeConfig DataSourcesRuntimeConfig;
    public static DataSourcesJdbcBuildTimeConfig DataSourcesJdbcBuildTimeConfig;
    public static DataSourcesJdbcRuntimeConfig DataSourcesJdbcRuntimeConfig;
    public static DataSourcesReactiveRuntimeConfig DataSourcesReactiveRuntimeConfig;
    public static DataSourcesReactivePostgreSQLConfig DataSourcesReactivePostgreSQLConfig;
    public static FlywayBuildTimeConfig FlywayBuildTimeConfig;
    public static FlywayRuntimeConfig FlywayRuntimeConfig;
    public static HttpConfiguration HttpConfiguration_2;
    public static JacksonBuildTimeConfig JacksonBuildTimeConfig;
    public static OpenApiRuntimeConfig OpenApiRuntimeConfig;
    public static SwaggerUiRuntimeConfig SwaggerUiRuntimeConfig_2;
    public static ThreadPoolConfig ThreadPoolConfig;
    public static VertxConfiguration VertxConfiguration;
    public static LiveReloadConfig LiveReloadConfig_2;
    public static ShutdownConfig ShutdownConfig;

    // The defaults of the config items, as a config source of their own, so that they also answer
    // the beans that inject those properties.
    private static final Map<String, String> defaults = new HashMap<>();
    /**
     * Both sources added here have the lowest possible ordinal, so a value from any other source
     * always takes precedence over the host source and over the recorded defaults.
     */
    private static final SmallRyeConfig config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
            .withSources(new HttpHostConfigSource(Integer.MIN_VALUE),
                    new PropertiesConfigSource(defaults, "Config root defaults", Integer.MIN_VALUE))
            .build();

    static {
        // Registration comes before the loop, so code that asks Quarkus or MicroProfile for the
        // config while the roots are being built, or afterwards, gets this same instance; the
        // MicroProfile registration is tied to the initializing thread's context class loader.
        QuarkusConfigFactory.setConfig(config);
        ConfigProviderResolver.instance().registerConfig(config, Thread.currentThread().getContextClassLoader());
        try {
            // The prefix comes from each field's type and is then handed to group; for a type
            // without @ConfigRoot, root is null and the next line throws.
            for (Field field : Config.class.getFields()) {
                ConfigRoot root = field.getType().getAnnotation(ConfigRoot.class);
                // For HttpBuildTimeConfig the regex strips BuildTimeConfig, leaving Http, which is
                // hyphenated to http, so the prefix is quarkus.http; VertxConfiguration loses
                // Configuration the same way and becomes vertx. A root that declares an explicit
                // name keeps it unchanged.
                String name = root.name().equals(ConfigItem.HYPHENATED_ELEMENT_NAME)
                        ? StringUtil.hyphenate(field.getType().getSimpleName()
                                .replaceFirst("(Run[Tt]ime|BuildTime)?Config(uration)?$", ""))
                        : root.name();
                // A root named PARENT sits directly under quarkus, with no segment of its own.
                field.set(null, group(field.getType(), name.equals(ConfigItem.PARENT) ? "quarkus" : "quarkus." + name));
            }
        } catch (ReflectiveOperationException e) {
            // Any reflective failure ends static initialization, so the first use of Config fails
            // instead of leaving a root null.
            throw new IllegalStateException(e);
        }
    }

    /** Called first in static init, so that the config is registered before anything reads it. */
    public static void ensureInitialized() {
    }

    /**
     * Creates the group through its no-arg constructor, which may be private, and then walks the
     * type and its superclasses up to Object. Items inherited from a superclass therefore get keys
     * under the same prefix as the group's own items.
     */
    private static Object group(Class<?> type, String prefix) throws ReflectiveOperationException {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object group = constructor.newInstance();
        for (Class<?> declaring = type; declaring != Object.class; declaring = declaring.getSuperclass()) {
            for (Field field : declaring.getDeclaredFields()) {
                // Static, final and synthetic fields keep whatever value the constructor gave
                // them.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                ConfigItem item = field.getAnnotation(ConfigItem.class);
                String name = name(field);
                // A PARENT item takes the group's own key; any other item appends its segment, so
                // prefix quarkus.http with a field port gives quarkus.http.port.
                String key = name.equals(ConfigItem.PARENT) ? prefix : prefix + "." + name;
                field.setAccessible(true);
                // A field without @ConfigItem is read with no default, so it stays unset unless
                // some source provides it.
                field.set(group, value(field.getGenericType(), key, item == null ? ConfigItem.NO_DEFAULT : item.defaultValue(),
                        field.getAnnotation(ConvertWith.class)));
            }
        }
        return group;
    }

    private static Object value(Type type, String key, String defaultValue, ConvertWith convertWith)
            throws ReflectiveOperationException {
        // The order of the checks matters: a group type wins over everything else, then maps, and
        // only then is the key read as a single value.
        Class<?> raw = raw(type);
        if (raw.isAnnotationPresent(ConfigGroup.class)) {
            // A nested group uses the item's full key as its prefix.
            return group(raw, key);
        }
        if (raw == Map.class) {
            // The map's value type is its second type argument; keys are always strings.
            Type valueType = ((ParameterizedType) type).getActualTypeArguments()[1];
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, Set<String>> entry : mapKeys(key).entrySet()) {
                // An entry of a map of groups needs a property of that group under its name; this
                // keeps the items of the enclosing groups, which share the prefix, out of the map.
                if (entry.getValue().stream().anyMatch(rest -> raw(valueType).isAnnotationPresent(ConfigGroup.class)
                        ? isItem(raw(valueType), rest) : rest.isEmpty())) {
                    String name = entry.getKey();
                    // A name containing a dot is quoted again when the key is rebuilt, so entry
                    // a.b under quarkus.datasource is read from quarkus.datasource."a.b". Map
                    // entries never get a default.
                    map.put(name, value(valueType, key + "." + (name.contains(".") ? '"' + name + '"' : name),
                            ConfigItem.NO_DEFAULT, convertWith));
                }
            }
            return map;
        }
        // The raw text from the sources, before any conversion.
        String text = config.getConfigValue(key).getValue();
        // A second lookup only happens when the first found nothing and the item declares a
        // default. An item without a default keeps null here.
        if (text == null && !defaultValue.equals(ConfigItem.NO_DEFAULT)) {
            defaults.put(key, defaultValue);
            text = config.getConfigValue(key).getValue();
        }
        // An empty value counts as unset, so Optional items become empty and primitives fall back
        // to zero or false below.
        if (text != null && text.isEmpty()) {
            text = null;
        }
        if (raw == OptionalInt.class) {
            // OptionalInt is parsed directly from the trimmed text and does not go through
            // converter.
            return text == null ? OptionalInt.empty() : OptionalInt.of(Integer.parseInt(text.trim()));
        } else if (raw == Optional.class) {
            // An Optional converts only its element type, with ConvertWith applied to that
            // element.
            return text == null ? Optional.empty() : Optional.of(converter(arg(type), convertWith).convert(text));
        } else if (text == null) {
            // With nothing set, a List becomes an empty ArrayList and a primitive is converted
            // from "false" or "0"; every other type, Set included, is left null.
            return raw == List.class ? new ArrayList<>() : raw.isPrimitive() ? converter(raw, null).convert(raw == boolean.class ? "false" : "0") : null;
        }
        return converter(type, convertWith).convert(text);
    }

    /**
     * A ConvertWith on the field reaches the element converter of a List or Set, because it is
     * passed through the recursive call.
     */
    private static Converter<?> converter(Type type, ConvertWith convertWith) throws ReflectiveOperationException {
        Class<?> raw = raw(type);
        if (raw == List.class || raw == Set.class) {
            // Collections wrap the converter of their element type and gather the results into an
            // ArrayList or a HashSet.
            return Converters.newCollectionConverter(converter(arg(type), convertWith),
                    raw == List.class ? ArrayList::new : HashSet::new);
        } else if (convertWith != null) {
            // A new instance of the named converter is created through its no-arg constructor on
            // every call.
            return convertWith.value().getDeclaredConstructor().newInstance();
        } else if (raw.isEnum()) {
            // Enums are matched through HyphenateEnumConverter instead of by their exact constant
            // names.
            return new HyphenateEnumConverter(raw);
        }
        // wrap turns a primitive such as int into Integer, so primitive fields use the converter
        // registered for the boxed type; requireConverter throws when no converter exists.
        return config.requireConverter(MethodType.methodType(raw).wrap().returnType());
    }

    // The map entries under a key: the next segment of each property name, quotes removed, and
    // what follows it in each name.
    private static Map<String, Set<String>> mapKeys(String key) {
        // Sorted containers make each entry name appear once, together with every tail found under
        // it.
        Map<String, Set<String>> names = new TreeMap<>();
        for (String property : config.getPropertyNames()) {
            if (property.startsWith(key + ".")) {
                String rest = property.substring(key.length() + 1);
                // A quoted name ends at its closing quote, and any other name ends at the next
                // dot. For key quarkus.datasource and property quarkus.datasource."a.b".jdbc.url,
                // rest is "a.b".jdbc.url, end is 5, the entry name is a.b, and the tail is
                // jdbc.url.
                int end = rest.startsWith("\"") ? rest.indexOf('"', 1) + 1 : rest.indexOf('.');
                String name = end <= 0 ? rest : rest.substring(0, end);
                names.computeIfAbsent(name.startsWith("\"") ? name.substring(1, name.length() - 1) : name, k -> new TreeSet<>())
                        .add(end <= 0 || end == rest.length() ? "" : rest.substring(end + 1));
            }
        }
        return names;
    }

    // Whether a property name, relative to a group, names one of its items.
    private static boolean isItem(Class<?> type, String name) {
        for (Class<?> declaring = type; declaring != Object.class; declaring = declaring.getSuperclass()) {
            for (Field field : declaring.getDeclaredFields()) {
                String itemName = name(field);
                boolean group = field.getType().isAnnotationPresent(ConfigGroup.class);
                // The name matches in one of three ways. A PARENT group field passes the whole
                // name on to its own items. A plain item must equal the name exactly. A name that
                // starts with the item's segment and a dot matches when that field is a Map with
                // any tail, or a group in which the rest of the name is an item. For example,
                // jdbc.url matches a group field jdbc holding an item url.
                if (itemName.equals(ConfigItem.PARENT) ? group && isItem(field.getType(), name)
                        : name.equals(itemName) && !group || name.startsWith(itemName + ".") && (field.getType() == Map.class
                                || group && isItem(field.getType(), name.substring(itemName.length() + 1)))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String name(Field field) {
        ConfigItem item = field.getAnnotation(ConfigItem.class);
        // With no annotation, or with the hyphenated marker, a field such as maxSize gets the key
        // segment max-size. ELEMENT_NAME keeps the field name exactly as written, and any other
        // value is used literally.
        return item == null || item.name().equals(ConfigItem.HYPHENATED_ELEMENT_NAME) ? StringUtil.hyphenate(field.getName())
                : item.name().equals(ConfigItem.ELEMENT_NAME) ? field.getName() : item.name();
    }

    private static Type arg(Type type) {
        // Requires a parameterized type; a raw List or Optional field would fail with a
        // ClassCastException here.
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    private static Class<?> raw(Type type) {
        // Only classes and parameterized types are expected; a wildcard or type variable would
        // fail the cast.
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }
}
