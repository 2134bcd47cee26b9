/*
 * Builds JSON value adapters for Collection types. The factory returns null for any raw type that
 * is not a Collection. Otherwise it resolves the element type, gets that element's adapter from
 * the mapper and a constructor for the concrete collection type. The nested adapter reads a JSON
 * array into a new collection and writes a collection as an array, passing each element through
 * the element adapter.
 */
package com.ralvovio;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;

public final class CollectionAdapterFactory implements AdapterFactory {
    private final ConstructorProvider constructorConstructor;

    public CollectionAdapterFactory(ConstructorProvider constructorProvider) {
        this.constructorConstructor = constructorProvider;
    }

    @Override
    public ValueAdapter create(JsonMapper mapper, TypeToken typeToken) {
        Type type = typeToken.getType();
        Class rawType = typeToken.getRawType();
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }
        Type elementType = TypeUtils.getCollectionElementType(type, rawType);
        return new CollectionTypeAdapter(mapper, elementType, mapper.getAdapter(TypeToken.get(elementType)), this.constructorConstructor.get(typeToken));
    }

    private static final class CollectionTypeAdapter<E> extends ValueAdapter {
        private final ValueAdapter elementAdapter;
        private final InstanceConstructor constructor;

        public CollectionTypeAdapter(JsonMapper mapper, Type type, ValueAdapter elementTypeAdapter, InstanceConstructor instanceConstructor) {
            // Before use, the element adapter is wrapped together with the declared element type
            // in a RuntimeTypeAdapterWrapper.
            this.elementAdapter = new RuntimeTypeAdapterWrapper(mapper, elementTypeAdapter, type);
            this.constructor = instanceConstructor;
        }

        @Override
        public Collection<E> read(JsonInput in) {
            // A JSON null is consumed and read as a null collection rather than an empty one.
            if (in.peek() == JsonInputToken.NULL) {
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

        public void writeCollection(JsonOutput out, Collection<E> collection) {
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
        public void write(JsonOutput out, Object value) {
            writeCollection(out, (Collection) value);
        }
    }
}
