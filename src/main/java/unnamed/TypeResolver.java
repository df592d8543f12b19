/*
 * Walks up a request class's superclasses until it meets ApiRequest<X> and returns X. Example:
 * LoginRequest's direct generic superclass is ApiRequest<LoginResponse>, so the loop never runs
 * and LoginResponse is returned.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Finds the answer's data type that a request class names as ApiRequest's type argument.
 */
public final class TypeResolver {
    public static final TypeResolver INSTANCE = new TypeResolver();

    private TypeResolver() {}

    public final Type resolveResponseType(Class<?> requestClass) {
        Type type = requestClass.getGenericSuperclass();
        // Steps from a parameterized supertype to its raw class before moving up; a class that
        // never reaches ApiRequest walks past Object and ends in a NullPointerException.
        while (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != ApiRequest.class) {
            type = ((Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type)).getGenericSuperclass();
        }
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}
