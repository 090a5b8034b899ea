package com.dc.angry.cross.converter;

/**
 * Turns the engine's serialized values into Java values and back.
 */
public interface IConverter {

    /**
     * The Java value of type that serialized stands for.
     */
    Object toValue(IType type, String serialized);

    /**
     * The serialized form of data for the engine, or null for a null value.
     */
    String toString(ToEngineData data);

    enum PassType {
        /**
         * The type decides: an object of an interface type goes by reference, any other value by
         * its text.
         */
        AUTO
    }

    class ToEngineData {
        public IType type;
        public final Object obj;
        public PassType passType = PassType.AUTO;

        public ToEngineData(IType type, Object obj) {
            this.type = type;
            this.obj = obj;
        }
    }
}
