// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served): Moshi adapters for documents, resources,
// relationships and raw JSON members. A document type that subclasses ObjectDocument/ArrayDocument is read into
// that subclass; resources of the "included" array (and of data typed Resource) are picked by their @JsonApi type.
package moe.banana.jsonapi2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;

public final class ResourceAdapterFactory implements JsonAdapter.Factory {

    private final Map<String, Class<? extends Resource>> typeMap = new HashMap<>();

    private ResourceAdapterFactory(List<Class<? extends Resource>> types) {
        for (Class<? extends Resource> type : types) {
            String typeName = type.getAnnotation(JsonApi.class).type();
            if (typeMap.containsKey(typeName)) {
                throw new IllegalArgumentException("@JsonApi(type = \"" + typeName + "\") declaration of ["
                        + type.getCanonicalName() + "] conflicts with [" + typeMap.get(typeName).getCanonicalName() + "].");
            }
            typeMap.put(typeName, type);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        Class<?> rawType = Types.getRawType(type);
        if (rawType == JsonBuffer.class) return new JsonBufferAdapter();
        if (rawType == HasOne.class) return new HasOneAdapter(moshi);
        if (rawType == HasMany.class) return new HasManyAdapter(moshi);
        if (rawType == Error.class) return moshi.nextAdapter(this, type, annotations);
        if (rawType == ResourceIdentifier.class) return new ResourceIdentifierAdapter(moshi);
        if (rawType == Resource.class) return new GenericAdapter(typeMap, moshi);
        if (Document.class.isAssignableFrom(rawType)) return new DocumentAdapter(rawType, dataType(type), moshi);
        if (Resource.class.isAssignableFrom(rawType)) return new ResourceAdapter(rawType, moshi);
        return null;
    }

    private static Type dataType(Type type) {
        for (Type t = type; t != null && t != Object.class; ) {
            if (t instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (argument instanceof Class || argument instanceof ParameterizedType) return argument;
            }
            t = Types.getRawType(t).getGenericSuperclass();
        }
        return Resource.class;
    }

    private static JsonBuffer nextBuffer(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
        try (BufferedSource source = reader.nextSource()) {
            return new JsonBuffer<>(source.readByteArray());
        }
    }

    private static void writeBuffer(JsonWriter writer, String name, JsonBuffer buffer) throws IOException {
        if (buffer == null) return;
        writer.name(name);
        try (BufferedSink sink = writer.valueSink()) {
            sink.write(buffer.bytes());
        }
    }

    public static class Builder {

        private final List<Class<? extends Resource>> types = new ArrayList<>();

        private Builder() {
        }

        @SafeVarargs
        public final Builder add(Class<? extends Resource>... type) {
            types.addAll(Arrays.asList(type));
            return this;
        }

        public final ResourceAdapterFactory build() {
            return new ResourceAdapterFactory(types);
        }
    }

    static final class JsonBufferAdapter extends JsonAdapter<JsonBuffer<?>> {

        @Override
        public JsonBuffer<?> fromJson(JsonReader reader) throws IOException {
            return nextBuffer(reader);
        }

        @Override
        public void toJson(JsonWriter writer, JsonBuffer<?> value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            try (BufferedSink sink = writer.valueSink()) {
                sink.write(value.bytes());
            }
        }
    }

    static final class ResourceIdentifierAdapter extends JsonAdapter<ResourceIdentifier> {

        ResourceIdentifierAdapter(Moshi moshi) {
        }

        @Override
        public ResourceIdentifier fromJson(JsonReader reader) throws IOException {
            if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
            ResourceIdentifier identifier = new ResourceIdentifier();
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "type":
                        identifier.setType(nextString(reader));
                        break;
                    case "id":
                        identifier.setId(nextString(reader));
                        break;
                    case "meta":
                        identifier.setMeta(nextBuffer(reader));
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return identifier;
        }

        @Override
        public void toJson(JsonWriter writer, ResourceIdentifier value) throws IOException {
            writer.beginObject();
            writer.name("type").value(value.getType());
            writer.name("id").value(value.getId());
            writeBuffer(writer, "meta", value.getMeta());
            writer.endObject();
        }
    }

    private static String nextString(JsonReader reader) throws IOException {
        // ids may come as numbers; JsonReader.nextString reads both
        return reader.peek() == JsonReader.Token.NULL ? reader.<String>nextNull() : reader.nextString();
    }

    static final class HasOneAdapter extends JsonAdapter<HasOne<?>> {

        private final JsonAdapter<ResourceIdentifier> identifierAdapter;

        HasOneAdapter(Moshi moshi) {
            identifierAdapter = moshi.adapter(ResourceIdentifier.class);
        }

        @Override
        public HasOne<?> fromJson(JsonReader reader) throws IOException {
            if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
            HasOne<?> relationship = new HasOne<>();
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "data":
                        relationship.set(identifierAdapter.fromJson(reader));
                        break;
                    case "meta":
                        relationship.setMeta(nextBuffer(reader));
                        break;
                    case "links":
                        relationship.setLinks(nextBuffer(reader));
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return relationship;
        }

        @Override
        public void toJson(JsonWriter writer, HasOne<?> value) throws IOException {
            writer.beginObject();
            writer.name("data");
            if (value.get() == null) {
                boolean serializeNulls = writer.getSerializeNulls();
                writer.setSerializeNulls(true);
                writer.nullValue();
                writer.setSerializeNulls(serializeNulls);
            } else {
                identifierAdapter.toJson(writer, value.get());
            }
            writeBuffer(writer, "meta", value.getMeta());
            writeBuffer(writer, "links", value.getLinks());
            writer.endObject();
        }
    }

    static final class HasManyAdapter extends JsonAdapter<HasMany<?>> {

        private final JsonAdapter<ResourceIdentifier> identifierAdapter;

        HasManyAdapter(Moshi moshi) {
            identifierAdapter = moshi.adapter(ResourceIdentifier.class);
        }

        @Override
        public HasMany<?> fromJson(JsonReader reader) throws IOException {
            if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
            HasMany<?> relationship = new HasMany<>();
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "data":
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull();
                        } else {
                            reader.beginArray();
                            while (reader.hasNext()) relationship.add(identifierAdapter.fromJson(reader));
                            reader.endArray();
                        }
                        break;
                    case "meta":
                        relationship.setMeta(nextBuffer(reader));
                        break;
                    case "links":
                        relationship.setLinks(nextBuffer(reader));
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return relationship;
        }

        @Override
        public void toJson(JsonWriter writer, HasMany<?> value) throws IOException {
            writer.beginObject();
            writer.name("data");
            writer.beginArray();
            for (ResourceIdentifier identifier : value) identifierAdapter.toJson(writer, identifier);
            writer.endArray();
            writeBuffer(writer, "meta", value.getMeta());
            writeBuffer(writer, "links", value.getLinks());
            writer.endObject();
        }
    }

    /**
     * Attributes and relationships of one Resource class: its own fields and those of its superclasses up to
     * Resource, less static and transient ones.
     */
    static final class ResourceAdapter<T extends Resource> extends JsonAdapter<T> {

        private final Constructor<T> constructor;
        private final Map<String, Binding> attributes = new LinkedHashMap<>();
        private final Map<String, Binding> relationships = new LinkedHashMap<>();

        ResourceAdapter(Class<T> type, Moshi moshi) {
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException("No default constructor on [" + type + "]", e);
            }
            for (Class<?> c = type; c != Resource.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
                    Json json = field.getAnnotation(Json.class);
                    if (json != null && json.ignore()) continue;
                    String name = json != null && !Json.UNSET_NAME.equals(json.name()) ? json.name() : field.getName();
                    Set<Annotation> qualifiers = new LinkedHashSet<>();
                    for (Annotation annotation : field.getAnnotations()) {
                        if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) qualifiers.add(annotation);
                    }
                    field.setAccessible(true);
                    Binding binding = new Binding(field, moshi.adapter(field.getGenericType(), qualifiers));
                    Class<?> fieldType = field.getType();
                    Map<String, Binding> target = fieldType == HasOne.class || fieldType == HasMany.class ? relationships : attributes;
                    if (!target.containsKey(name)) target.put(name, binding);
                }
            }
        }

        @Override
        public T fromJson(JsonReader reader) throws IOException {
            if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
            T resource;
            try {
                resource = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "type":
                        resource.setType(nextString(reader));
                        break;
                    case "id":
                        resource.setId(nextString(reader));
                        break;
                    case "attributes":
                        readFields(reader, resource, attributes);
                        break;
                    case "relationships":
                        readFields(reader, resource, relationships);
                        break;
                    case "meta":
                        resource.setMeta(nextBuffer(reader));
                        break;
                    case "links":
                        resource.setLinks(nextBuffer(reader));
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return resource;
        }

        private static void readFields(JsonReader reader, Object resource, Map<String, Binding> bindings) throws IOException {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                return;
            }
            reader.beginObject();
            while (reader.hasNext()) {
                Binding binding = bindings.get(reader.nextName());
                if (binding == null) {
                    reader.skipValue();
                } else {
                    binding.read(reader, resource);
                }
            }
            reader.endObject();
        }

        @Override
        public void toJson(JsonWriter writer, T value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("type").value(value.getType());
            writer.name("id").value(value.getId());
            writeFields(writer, "attributes", value, attributes);
            writeFields(writer, "relationships", value, relationships);
            writeBuffer(writer, "meta", value.getMeta());
            writeBuffer(writer, "links", value.getLinks());
            writer.endObject();
        }

        private static void writeFields(JsonWriter writer, String name, Object resource, Map<String, Binding> bindings) throws IOException {
            boolean any = false;
            for (Map.Entry<String, Binding> entry : bindings.entrySet()) {
                Object fieldValue = entry.getValue().get(resource);
                if (fieldValue == null && !writer.getSerializeNulls()) continue;
                if (!any) {
                    writer.name(name).beginObject();
                    any = true;
                }
                writer.name(entry.getKey());
                entry.getValue().adapter.toJson(writer, fieldValue);
            }
            if (any) writer.endObject();
        }
    }

    private static final class Binding {

        final Field field;
        @SuppressWarnings("rawtypes")
        final JsonAdapter adapter;

        Binding(Field field, JsonAdapter<?> adapter) {
            this.field = field;
            this.adapter = adapter;
        }

        void read(JsonReader reader, Object resource) throws IOException {
            Object value = adapter.fromJson(reader);
            if (value == null && field.getType().isPrimitive()) return;
            try {
                field.set(resource, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        Object get(Object resource) {
            try {
                return field.get(resource);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Resources of any registered type: the "type" member picks the class.
     */
    static final class GenericAdapter extends JsonAdapter<Resource> {

        private final Map<String, Class<? extends Resource>> typeMap;
        private final Moshi moshi;

        GenericAdapter(Map<String, Class<? extends Resource>> typeMap, Moshi moshi) {
            this.typeMap = typeMap;
            this.moshi = moshi;
        }

        @Override
        public Resource fromJson(JsonReader reader) throws IOException {
            if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
            Buffer buffer = new Buffer();
            try (BufferedSource source = reader.nextSource()) {
                source.readAll(buffer);
            }
            String typeName = typeOf(buffer.copy());
            Class<? extends Resource> type = typeMap.containsKey(typeName) ? typeMap.get(typeName) : typeMap.get("default");
            if (type == null) throw new JsonDataException("Unknown type of resource: " + typeName);
            return moshi.adapter(type).fromJson(buffer);
        }

        private static String typeOf(Buffer buffer) throws IOException {
            JsonReader reader = JsonReader.of(buffer);
            reader.beginObject();
            while (reader.hasNext()) {
                if (reader.nextName().equals("type")) return reader.nextString();
                reader.skipValue();
            }
            return null;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void toJson(JsonWriter writer, Resource value) throws IOException {
            ((JsonAdapter) moshi.adapter(value.getClass())).toJson(writer, value);
        }
    }

    /**
     * A whole document: data (object, array or null), included, errors, meta, links and jsonapi. Every
     * resource read is bound to the document, so relationships resolve through it.
     */
    static final class DocumentAdapter<D extends Document> extends JsonAdapter<D> {

        private final Class<D> documentType;
        @SuppressWarnings("rawtypes")
        private final JsonAdapter dataAdapter;
        private final JsonAdapter<Resource> resourceAdapter;
        private final JsonAdapter<Error> errorAdapter;

        DocumentAdapter(Class<D> documentType, Type dataType, Moshi moshi) {
            this.documentType = documentType;
            this.dataAdapter = moshi.adapter(dataType);
            this.resourceAdapter = moshi.adapter(Resource.class);
            this.errorAdapter = moshi.adapter(Error.class);
        }

        @Override
        @SuppressWarnings("unchecked")
        public D fromJson(JsonReader reader) throws IOException {
            if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
            List<ResourceIdentifier> data = new ArrayList<>();
            boolean array = ArrayDocument.class.isAssignableFrom(documentType);
            List<Resource> included = new ArrayList<>();
            List<Error> errors = new ArrayList<>();
            JsonBuffer meta = null;
            JsonBuffer links = null;
            JsonBuffer jsonApi = null;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "data":
                        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                            array = array || !ObjectDocument.class.isAssignableFrom(documentType);
                            reader.beginArray();
                            while (reader.hasNext()) data.add((ResourceIdentifier) dataAdapter.fromJson(reader));
                            reader.endArray();
                        } else if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull();
                        } else {
                            data.add((ResourceIdentifier) dataAdapter.fromJson(reader));
                        }
                        break;
                    case "included":
                        reader.beginArray();
                        while (reader.hasNext()) included.add(resourceAdapter.fromJson(reader));
                        reader.endArray();
                        break;
                    case "errors":
                        reader.beginArray();
                        while (reader.hasNext()) errors.add(errorAdapter.fromJson(reader));
                        reader.endArray();
                        break;
                    case "meta":
                        meta = nextBuffer(reader);
                        break;
                    case "links":
                        links = nextBuffer(reader);
                        break;
                    case "jsonapi":
                        jsonApi = nextBuffer(reader);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            Document document = newDocument(array);
            if (document instanceof ArrayDocument) {
                ((ArrayDocument<ResourceIdentifier>) document).addAll(data);
            } else if (!data.isEmpty()) {
                ((ObjectDocument<ResourceIdentifier>) document).set(data.get(0));
            }
            for (Resource resource : included) document.addInclude(resource);
            for (Error error : errors) document.addError(error);
            document.setMeta(meta);
            document.setLinks(links);
            document.setJsonApi(jsonApi);
            return (D) document;
        }

        private Document newDocument(boolean array) {
            if (!Modifier.isAbstract(documentType.getModifiers())) {
                try {
                    Constructor<D> constructor = documentType.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    return constructor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("No default constructor on [" + documentType + "]", e);
                }
            }
            return array ? new ArrayDocument<>() : new ObjectDocument<>();
        }

        @Override
        @SuppressWarnings("unchecked")
        public void toJson(JsonWriter writer, D value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("data");
            if (value instanceof ArrayDocument) {
                writer.beginArray();
                for (Object resource : (ArrayDocument<?>) value) dataAdapter.toJson(writer, resource);
                writer.endArray();
            } else {
                Object resource = ((ObjectDocument<?>) value).get();
                if (resource == null) {
                    boolean serializeNulls = writer.getSerializeNulls();
                    writer.setSerializeNulls(true);
                    writer.nullValue();
                    writer.setSerializeNulls(serializeNulls);
                } else {
                    dataAdapter.toJson(writer, resource);
                }
            }
            if (!value.included.isEmpty()) {
                writer.name("included").beginArray();
                for (Resource resource : value.included.values()) resourceAdapter.toJson(writer, resource);
                writer.endArray();
            }
            if (!value.errors.isEmpty()) {
                writer.name("errors").beginArray();
                for (Error error : value.errors) errorAdapter.toJson(writer, error);
                writer.endArray();
            }
            writeBuffer(writer, "meta", value.getMeta());
            writeBuffer(writer, "links", value.getLinks());
            writeBuffer(writer, "jsonapi", value.getJsonApi());
            writer.endObject();
        }
    }
}
