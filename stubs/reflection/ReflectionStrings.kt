// Stand-in for Gson's reflection helper (renamed): a constructor as its class and parameter types.
package reflection

import java.lang.reflect.Constructor

object ReflectionStrings {
    @JvmStatic
    fun describe(constructor: Constructor<*>) =
        constructor.declaringClass.name + constructor.parameterTypes.joinToString(", ", "(", ")") { it.simpleName }
}
