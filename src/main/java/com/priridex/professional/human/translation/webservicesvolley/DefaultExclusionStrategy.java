/*
 * Gson exclusion rule that keeps only fields annotated with @SerializedName and never skips a
 * whole class, whatever its type; unannotated fields are ignored.
 */
package com.priridex.professional.human.translation.webservicesvolley;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.annotations.SerializedName;

public class DefaultExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(SerializedName.class) == null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
