// Stand-in for the Firebase bean mapper (com.google.firebase.firestore.util.CustomClassMapper; the
// Realtime Database stand-in uses it too): plain values <-> model classes by reflection, following
// public getters/setters/fields and @PropertyName/@Exclude/@ServerTimestamp (database or firestore).
package com.google.firebase.firestore.util;

import com.google.firebase.Timestamp;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Converts more loosely than the Firebase mapper: many inputs the library rejects with an
 * exception are converted or skipped here, as the comments below note.
 */
public final class CustomClassMapper {

    private static final Map<Class<?>, Map<String, Property>> BEANS = new ConcurrentHashMap<>();

    private CustomClassMapper() {
    }

    /** Plain value of any object: Map, List, Long, Double, String, Boolean, Timestamp or null. */
    public static Object convertToPlainJavaTypes(Object object, boolean firestore) {
        if (object == null) return null;
        if (object instanceof String || object instanceof Boolean) return object;
        // The Firestore library throws for a Character instead of turning it into a string.
        if (object instanceof Character) return object.toString();
        // Short, Byte and other Number types become a long here, while the Firestore library
        // rejects every number type but int, long, float and double.
        if (object instanceof Number) return normalizeNumber((Number) object, firestore);
        if (object instanceof Enum) return ((Enum<?>) object).name();
        if (object instanceof Timestamp) return firestore ? object : ((Timestamp) object).toDate().getTime();
        if (object instanceof Date) return firestore ? new Timestamp((Date) object) : ((Date) object).getTime();
        if (object instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                result.put((String) entry.getKey(), convertToPlainJavaTypes(entry.getValue(), firestore));
            }
            return result;
        }
        if (object instanceof Collection) {
            List<Object> result = new ArrayList<>();
            for (Object item : (Collection<?>) object) result.add(convertToPlainJavaTypes(item, firestore));
            return result;
        }
        // The Firestore library refuses to serialize arrays and asks for lists instead.
        if (object.getClass().isArray()) {
            List<Object> result = new ArrayList<>();
            for (int i = 0; i < Array.getLength(object); i++) {
                result.add(convertToPlainJavaTypes(Array.get(object, i), firestore));
            }
            return result;
        }
        if (isMarker(object)) return object;
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Property> entry : bean(object.getClass()).entrySet()) {
            Property property = entry.getValue();
            if (!property.readable()) continue;
            Object value = property.get(object);
            if (value == null && property.serverTimestamp && firestore) {
                // The library writes FieldValue.serverTimestamp() here, while this stub writes its
                // own enum marker.
                result.put(entry.getKey(), ServerTimestampMarker.INSTANCE);
                continue;
            }
            result.put(entry.getKey(), convertToPlainJavaTypes(value, firestore));
        }
        return result;
    }

    private static boolean isMarker(Object object) {
        return object.getClass().getName().startsWith("com.google.firebase.firestore.FieldValue");
    }

    /** Marker a @ServerTimestamp property leaves for the store to fill in. */
    public enum ServerTimestampMarker { INSTANCE }

    private static Object normalizeNumber(Number number, boolean firestore) {
        if (number instanceof Double || number instanceof Float) {
            double d = number.doubleValue();
            if (!firestore && d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.007199254740992E15) {
                return (long) d;
            }
            return d;
        }
        return number.longValue();
    }

    @SuppressWarnings("unchecked")
    public static <T> T convertToCustomClass(Object value, Class<T> clazz) {
        return (T) deserialize(value, clazz);
    }

    private static Object deserialize(Object value, Type type) {
        if (type instanceof WildcardType) {
            return deserialize(value, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            Type[] args = parameterized.getActualTypeArguments();
            if (value == null) return null;
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> result = new LinkedHashMap<>();
                for (Map.Entry<?, ?> entry : asMap(value).entrySet()) {
                    result.put(String.valueOf(entry.getKey()), deserialize(entry.getValue(), args[1]));
                }
                return result;
            }
            if (Collection.class.isAssignableFrom(raw)) {
                Collection<Object> result = Set.class.isAssignableFrom(raw) ? new HashSet<>() : new ArrayList<>();
                for (Object item : asList(value)) result.add(deserialize(item, args[0]));
                return result;
            }
            return deserialize(value, raw);
        }
        if (type instanceof GenericArrayType) {
            return deserialize(value, Object[].class);
        }
        if (!(type instanceof Class)) {
            return value;
        }
        Class<?> clazz = (Class<?>) type;
        if (value == null) {
            return clazz.isPrimitive() ? primitiveDefault(clazz) : null;
        }
        if (clazz == Object.class) return value;
        // Any value becomes a string here, while the library throws unless the value already is
        // one.
        if (clazz == String.class) return value instanceof Timestamp ? value.toString() : String.valueOf(value);
        if (clazz == Boolean.class || clazz == boolean.class) {
            if (value instanceof Boolean) return value;
            // The library throws for a string such as "true" instead of parsing it.
            if (value instanceof String) return Boolean.parseBoolean((String) value);
            throw new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to boolean");
        }
        if (Number.class.isAssignableFrom(boxed(clazz))) {
            // The library does not parse numeric strings and throws for them.
            Number number = value instanceof Number ? (Number) value
                    : value instanceof String ? Double.valueOf((String) value)
                    : null;
            if (number == null) {
                throw new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to " + clazz.getName());
            }
            Class<?> box = boxed(clazz);
            if (box == Long.class) return number.longValue();
            // No range check: 3000000000 becomes -1294967296 here, while the library throws for a
            // value outside the 32-bit range.
            if (box == Integer.class) return number.intValue();
            if (box == Double.class) return number.doubleValue();
            if (box == Float.class) return number.floatValue();
            if (box == Short.class) return number.shortValue();
            if (box == Byte.class) return number.byteValue();
            return number;
        }
        if (clazz == Character.class || clazz == char.class) return String.valueOf(value).charAt(0);
        if (clazz.isEnum()) {
            for (Object constant : clazz.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(String.valueOf(value))) return constant;
            }
            throw new IllegalArgumentException("Could not find enum value of " + clazz.getName() + " for value \"" + value + "\"");
        }
        if (clazz == Timestamp.class) {
            if (value instanceof Timestamp) return value;
            if (value instanceof Date) return new Timestamp((Date) value);
            if (value instanceof Number) return new Timestamp(new Date(((Number) value).longValue()));
        }
        if (clazz == Date.class) {
            if (value instanceof Timestamp) return ((Timestamp) value).toDate();
            if (value instanceof Number) return new Date(((Number) value).longValue());
        }
        if (Map.class.isAssignableFrom(clazz)) {
            return new LinkedHashMap<>(asMap(value));
        }
        if (Collection.class.isAssignableFrom(clazz)) {
            return Set.class.isAssignableFrom(clazz) ? new HashSet<>(asList(value)) : new ArrayList<>(asList(value));
        }
        if (clazz.isArray()) {
            List<Object> list = asList(value);
            Object array = Array.newInstance(clazz.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) Array.set(array, i, deserialize(list.get(i), clazz.getComponentType()));
            return array;
        }
        if (clazz.isInstance(value) && !(value instanceof Map)) return value;
        return toBean(asMap(value), clazz);
    }

    private static Object toBean(Map<?, ?> map, Class<?> clazz) {
        Object instance;
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            instance = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + clazz.getName() + " does not define a no-argument constructor.", e);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        Map<String, Property> properties = bean(clazz);
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Property property = properties.get(String.valueOf(entry.getKey()));
            // Unknown keys are dropped silently, while the library logs a warning, or throws when
            // the class has @ThrowOnExtraProperties.
            if (property == null || !property.writable()) continue;
            property.set(instance, deserialize(entry.getValue(), property.type()));
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    private static Map<?, ?> asMap(Object value) {
        if (value instanceof Map) return (Map<?, ?>) value;
        // The Firestore library throws here instead of turning a list into a map keyed "0", "1"
        // and so on.
        if (value instanceof List) {
            Map<String, Object> result = new LinkedHashMap<>();
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++) result.put(String.valueOf(i), list.get(i));
            return result;
        }
        throw new IllegalArgumentException("Expected a Map while deserializing, but got a " + value.getClass().getName());
    }

    private static List<Object> asList(Object value) {
        if (value instanceof List) return new ArrayList<>((List<?>) value);
        // The Firestore library throws here instead of taking a map's non-null values as a list.
        if (value instanceof Map) {
            List<Object> result = new ArrayList<>();
            for (Object item : ((Map<?, ?>) value).values()) {
                if (item != null) result.add(item);
            }
            return result;
        }
        throw new IllegalArgumentException("Expected a List while deserializing, but got a " + value.getClass().getName());
    }

    private static Object primitiveDefault(Class<?> clazz) {
        if (clazz == boolean.class) return false;
        if (clazz == char.class) return '\0';
        if (clazz == long.class) return 0L;
        if (clazz == double.class) return 0d;
        if (clazz == float.class) return 0f;
        if (clazz == short.class) return (short) 0;
        if (clazz == byte.class) return (byte) 0;
        return 0;
    }

    private static Class<?> boxed(Class<?> clazz) {
        if (!clazz.isPrimitive()) return clazz;
        if (clazz == int.class) return Integer.class;
        if (clazz == long.class) return Long.class;
        if (clazz == double.class) return Double.class;
        if (clazz == float.class) return Float.class;
        if (clazz == short.class) return Short.class;
        if (clazz == byte.class) return Byte.class;
        if (clazz == boolean.class) return Boolean.class;
        return Character.class;
    }

    // region bean properties

    private static final class Property {
        Method getter;
        Method setter;
        Field field;
        boolean publicField;
        boolean serverTimestamp;

        boolean readable() {
            return getter != null || publicField;
        }

        boolean writable() {
            return setter != null || field != null;
        }

        Type type() {
            if (setter != null) return setter.getGenericParameterTypes()[0];
            if (field != null) return field.getGenericType();
            return getter.getGenericReturnType();
        }

        Object get(Object instance) {
            try {
                return getter != null ? getter.invoke(instance) : field.get(instance);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }

        void set(Object instance, Object value) {
            try {
                if (setter != null) setter.invoke(instance, value);
                else field.set(instance, value);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static Map<String, Property> bean(Class<?> clazz) {
        Map<String, Property> cached = BEANS.get(clazz);
        if (cached != null) return cached;
        // java name -> property; the key a property is stored under comes from @PropertyName
        Map<String, Property> byJavaName = new LinkedHashMap<>();
        Map<String, String> keys = new LinkedHashMap<>();
        for (Class<?> current = clazz; current != null && current != Object.class; current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || has(field, "Exclude")) continue;
                if (byJavaName.containsKey(field.getName()) && byJavaName.get(field.getName()).field != null) continue;
                Property property = byJavaName.computeIfAbsent(field.getName(), k -> new Property());
                field.setAccessible(true);
                property.field = field;
                property.publicField = Modifier.isPublic(modifiers);
                // Annotated fields of any type are accepted, while the library throws unless the
                // type is Date or Timestamp.
                property.serverTimestamp |= has(field, "ServerTimestamp");
                String name = propertyName(field);
                if (name != null || !keys.containsKey(field.getName())) keys.put(field.getName(), name != null ? name : field.getName());
            }
        }
        for (Method method : clazz.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class || has(method, "Exclude")) continue;
            String methodName = method.getName();
            String javaName = null;
            boolean getter = false;
            if (method.getParameterCount() == 0 && method.getReturnType() != void.class) {
                if (methodName.startsWith("get") && methodName.length() > 3) javaName = decapitalize(methodName.substring(3));
                else if (methodName.startsWith("is") && methodName.length() > 2) javaName = decapitalize(methodName.substring(2));
                getter = javaName != null;
            } else if (method.getParameterCount() == 1 && methodName.startsWith("set") && methodName.length() > 3) {
                javaName = decapitalize(methodName.substring(3));
            }
            if (javaName == null) continue;
            Property excluded = byJavaName.get(javaName);
            if (excluded == null && hasExcludedField(clazz, javaName)) continue;
            Property property = byJavaName.computeIfAbsent(javaName, k -> new Property());
            if (getter) {
                if (property.getter != null && !property.getter.getReturnType().isAssignableFrom(method.getReturnType())) continue;
                property.getter = method;
            } else {
                if (property.setter != null) continue;
                property.setter = method;
            }
            property.serverTimestamp |= has(method, "ServerTimestamp");
            String name = propertyName(method);
            if (name != null) keys.put(javaName, name);
            else keys.putIfAbsent(javaName, javaName);
        }
        Map<String, Property> result = new LinkedHashMap<>();
        for (Map.Entry<String, Property> entry : byJavaName.entrySet()) {
            Property property = entry.getValue();
            if (property.getter == null && property.setter == null && !property.publicField
                    && propertyName(property.field) == null) continue;
            result.put(keys.get(entry.getKey()), property);
        }
        BEANS.put(clazz, result);
        return result;
    }

    private static boolean hasExcludedField(Class<?> clazz, String javaName) {
        for (Class<?> current = clazz; current != null && current != Object.class; current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                if (field.getName().equals(javaName) && has(field, "Exclude")) return true;
            }
        }
        return false;
    }

    private static String decapitalize(String name) {
        if (name.length() > 1 && Character.isUpperCase(name.charAt(1)) && Character.isUpperCase(name.charAt(0))) return name;
        return name.substring(0, 1).toLowerCase(Locale.US) + name.substring(1);
    }

    private static boolean has(AccessibleObject element, String simpleName) {
        for (Annotation annotation : element.getAnnotations()) {
            Class<?> type = annotation.annotationType();
            if (type.getSimpleName().equals(simpleName) && type.getName().startsWith("com.google.firebase.")) return true;
        }
        return false;
    }

    private static String propertyName(AccessibleObject element) {
        if (element == null) return null;
        for (Annotation annotation : element.getAnnotations()) {
            Class<?> type = annotation.annotationType();
            if (type.getSimpleName().equals("PropertyName") && type.getName().startsWith("com.google.firebase.")) {
                try {
                    return (String) type.getMethod("value").invoke(annotation);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return null;
    }

    // endregion
}
