/*
 * Builds JSON value adapters for Collection types. The factory returns null for any raw type that
 * is not a Collection. Otherwise it resolves the element type, gets that element's adapter from the
 * gson instance and a constructor for the concrete collection type. The nested adapter reads a JSON
 * array into a new collection and writes a collection as an array, passing each element through the
 * element adapter.
 */
package com.ralvovio;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import java.io.IOException;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;

public final class CollectionAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;

    public CollectionAdapterFactory(ConstructorConstructor constructorProvider) {
        this.constructorConstructor = constructorProvider;
    }

    @Override
    public TypeAdapter create(Gson gson, TypeToken typeToken) {
        Type type = typeToken.getType();
        Class rawType = typeToken.getRawType();
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }
        Type elementType = $Gson$Types.getCollectionElementType(type, rawType);
        return new CollectionTypeAdapter(gson, elementType, gson.getAdapter(TypeToken.get(elementType)), this.constructorConstructor.get(typeToken));
    }

    private static final class CollectionTypeAdapter<E> extends TypeAdapter {
        private final TypeAdapter elementAdapter;
        private final ObjectConstructor constructor;

        public CollectionTypeAdapter(Gson gson, Type type, TypeAdapter elementTypeAdapter, ObjectConstructor instanceConstructor) {
            // Before use, the element adapter is wrapped together with the declared element type
            // in a RuntimeTypeAdapterWrapper.
            this.elementAdapter = new RuntimeTypeAdapterWrapper(gson, elementTypeAdapter, type);
            this.constructor = instanceConstructor;
        }

        @Override
        public Collection<E> read(JsonReader in) throws IOException {
            // A JSON null is consumed and read as a null collection rather than an empty one.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // A fresh instance comes from the constructor on every read, so results never share a
            // collection.
            Collection<E> collection = (Collection) this.constructor.construct();
            in.beginArray();
            while (in.hasNext()) {
                collection.add((E) this.elementAdapter.read(in));
            }
            in.endArray();
            return collection;
        }

        public void writeCollection(JsonWriter out, Collection<E> collection) throws IOException {
            if (collection == null) {
                // A null collection is written as JSON null, mirroring read.
                out.nullValue();
                return;
            }
            out.beginArray();
            Iterator<E> it = collection.iterator();
            while (it.hasNext()) {
                this.elementAdapter.write(out, it.next());
            }
            out.endArray();
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            writeCollection(out, (Collection) value);
        }
    }
}
