package com.s.dz

/** Text of a configuration object: its class name and each of its fields, as a data class prints them. */
object Build {
    fun Billing(value: Any): String {
        val fields = value.javaClass.declaredFields
            .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) && !it.isSynthetic }
        return fields.joinToString(", ", value.javaClass.simpleName + "(", ")") { field ->
            field.isAccessible = true
            field.name + "=" + text(field.get(value))
        }
    }

    private fun text(value: Any?): String = when (value) {
        is ByteArray -> value.joinToString("") { "%02X".format(it) }
        is Collection<*> -> value.joinToString(", ", "[", "]") { text(it) }
        else -> value.toString()
    }
}
