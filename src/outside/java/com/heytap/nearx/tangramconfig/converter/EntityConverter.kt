/*
 * Turns a FieldValues row, whose columns data1 to data100 hold strings, into the requested target
 * type, and rewrites query maps so they use the row's column names. convert handles String and
 * numeric or Boolean targets by parsing data1 alone. Any other target is built by reflection: a
 * new instance is created, and each field marked with FieldIndex is filled from the column its
 * index names, parsed to the field's type. convertQueryMap goes the other way, turning entity
 * field names into dataN keys. The companion factory makes this converter only for FieldValues
 * input.
 */
package com.heytap.nearx.tangramconfig.converter

import com.heytap.nearx.tangramconfig.CloudConfig
import com.heytap.nearx.tangramconfig.api.Converter
import com.heytap.nearx.tangramconfig.api.ConverterSupport
import com.heytap.nearx.tangramconfig.anotation.FieldIndex
import com.heytap.nearx.tangramconfig.bean.FieldValues
import com.heytap.nearx.tangramconfig.utils.Logger
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

class EntityConverter<T>(
    private val type: Type,
    private val annotations: Array<Annotation>,
    private val retrofit: CloudConfig
) : Converter<FieldValues, T>, ConverterSupport {

    /**
     * Builds an entity through its no-arg constructor and fills only fields that carry FieldIndex.
     * A field without the annotation, or with an index outside 1..100, keeps its default. Any
     * exception returns null rather than a half-filled object; for example, a type that is not a
     * Class fails the cast.
     */
    @Suppress("UNCHECKED_CAST")
    private fun convertToEntity(f: FieldValues): T? {
        try {
            val clazz = type as Class<T>
            val result = clazz.newInstance() ?: return null
            // declaredFields lists only fields declared on this class, so inherited fields are
            // never filled.
            for (filed in clazz.declaredFields) {
                val index = filed.getAnnotation(FieldIndex::class.java) ?: continue
                // FieldIndex.index picks which dataN column of the row fills this field
                val res = when (index.index) {
                    1 -> parseValue(f.data1, filed.type)
                    2 -> parseValue(f.data2, filed.type)
                    3 -> parseValue(f.data3, filed.type)
                    4 -> parseValue(f.data4, filed.type)
                    5 -> parseValue(f.data5, filed.type)
                    6 -> parseValue(f.data6, filed.type)
                    7 -> parseValue(f.data7, filed.type)
                    8 -> parseValue(f.data8, filed.type)
                    9 -> parseValue(f.data9, filed.type)
                    10 -> parseValue(f.data10, filed.type)
                    11 -> parseValue(f.data11, filed.type)
                    12 -> parseValue(f.data12, filed.type)
                    13 -> parseValue(f.data13, filed.type)
                    14 -> parseValue(f.data14, filed.type)
                    15 -> parseValue(f.data15, filed.type)
                    16 -> parseValue(f.data16, filed.type)
                    17 -> parseValue(f.data17, filed.type)
                    18 -> parseValue(f.data18, filed.type)
                    19 -> parseValue(f.data19, filed.type)
                    20 -> parseValue(f.data20, filed.type)
                    21 -> parseValue(f.data21, filed.type)
                    22 -> parseValue(f.data22, filed.type)
                    23 -> parseValue(f.data23, filed.type)
                    24 -> parseValue(f.data24, filed.type)
                    25 -> parseValue(f.data25, filed.type)
                    26 -> parseValue(f.data26, filed.type)
                    27 -> parseValue(f.data27, filed.type)
                    28 -> parseValue(f.data28, filed.type)
                    29 -> parseValue(f.data29, filed.type)
                    30 -> parseValue(f.data30, filed.type)
                    31 -> parseValue(f.data31, filed.type)
                    32 -> parseValue(f.data32, filed.type)
                    33 -> parseValue(f.data33, filed.type)
                    34 -> parseValue(f.data34, filed.type)
                    35 -> parseValue(f.data35, filed.type)
                    36 -> parseValue(f.data36, filed.type)
                    37 -> parseValue(f.data37, filed.type)
                    38 -> parseValue(f.data38, filed.type)
                    39 -> parseValue(f.data39, filed.type)
                    40 -> parseValue(f.data40, filed.type)
                    41 -> parseValue(f.data41, filed.type)
                    42 -> parseValue(f.data42, filed.type)
                    43 -> parseValue(f.data43, filed.type)
                    44 -> parseValue(f.data44, filed.type)
                    45 -> parseValue(f.data45, filed.type)
                    46 -> parseValue(f.data46, filed.type)
                    47 -> parseValue(f.data47, filed.type)
                    48 -> parseValue(f.data48, filed.type)
                    49 -> parseValue(f.data49, filed.type)
                    50 -> parseValue(f.data50, filed.type)
                    51 -> parseValue(f.data51, filed.type)
                    52 -> parseValue(f.data52, filed.type)
                    53 -> parseValue(f.data53, filed.type)
                    54 -> parseValue(f.data54, filed.type)
                    55 -> parseValue(f.data55, filed.type)
                    56 -> parseValue(f.data56, filed.type)
                    57 -> parseValue(f.data57, filed.type)
                    58 -> parseValue(f.data58, filed.type)
                    59 -> parseValue(f.data59, filed.type)
                    60 -> parseValue(f.data60, filed.type)
                    61 -> parseValue(f.data61, filed.type)
                    62 -> parseValue(f.data62, filed.type)
                    63 -> parseValue(f.data63, filed.type)
                    64 -> parseValue(f.data64, filed.type)
                    65 -> parseValue(f.data65, filed.type)
                    66 -> parseValue(f.data66, filed.type)
                    67 -> parseValue(f.data67, filed.type)
                    68 -> parseValue(f.data68, filed.type)
                    69 -> parseValue(f.data69, filed.type)
                    70 -> parseValue(f.data70, filed.type)
                    71 -> parseValue(f.data71, filed.type)
                    72 -> parseValue(f.data72, filed.type)
                    73 -> parseValue(f.data73, filed.type)
                    74 -> parseValue(f.data74, filed.type)
                    75 -> parseValue(f.data75, filed.type)
                    76 -> parseValue(f.data76, filed.type)
                    77 -> parseValue(f.data77, filed.type)
                    78 -> parseValue(f.data78, filed.type)
                    79 -> parseValue(f.data79, filed.type)
                    80 -> parseValue(f.data80, filed.type)
                    81 -> parseValue(f.data81, filed.type)
                    82 -> parseValue(f.data82, filed.type)
                    83 -> parseValue(f.data83, filed.type)
                    84 -> parseValue(f.data84, filed.type)
                    85 -> parseValue(f.data85, filed.type)
                    86 -> parseValue(f.data86, filed.type)
                    87 -> parseValue(f.data87, filed.type)
                    88 -> parseValue(f.data88, filed.type)
                    89 -> parseValue(f.data89, filed.type)
                    90 -> parseValue(f.data90, filed.type)
                    91 -> parseValue(f.data91, filed.type)
                    92 -> parseValue(f.data92, filed.type)
                    93 -> parseValue(f.data93, filed.type)
                    94 -> parseValue(f.data94, filed.type)
                    95 -> parseValue(f.data95, filed.type)
                    96 -> parseValue(f.data96, filed.type)
                    97 -> parseValue(f.data97, filed.type)
                    98 -> parseValue(f.data98, filed.type)
                    99 -> parseValue(f.data99, filed.type)
                    100 -> parseValue(f.data100, filed.type)
                    else -> null
                }
                // A null result skips the assignment, so the field keeps its constructor default
                // instead of being cleared. For example, an Int field with column "12x" gets null
                // from toIntOrNull and stays unchanged.
                if (res != null) {
                    // Entity fields are usually private, so access must be opened on each field
                    // before set can write it.
                    filed.isAccessible = true
                    filed.set(result, res)
                }
            }
            return result
        } catch (e: Exception) {
            // The log falls back to a fixed text when the exception has no message. The caller
            // then sees null, just as for an entity that cannot be created.
            Logger.d("EntityConverterImpl", e.message ?: "convertToObjError", e)
            return null
        }
    }

    /**
     * Matches the field type exactly. Only String and the primitive classes (int, long and so on)
     * are handled. Boxed fields such as Integer, and every other type, return null and are left
     * unset.
     */
    private fun parseValue(s: String, type: Type): Any? {
        return when (type) {
            String::class.java -> {
                s
            }
            // Numeric cases return null for text that does not parse or is out of range. For
            // example, "70000" overflows Short and yields null.
            Short::class.javaPrimitiveType -> {
                s.toShortOrNull()
            }
            Int::class.javaPrimitiveType -> {
                s.toIntOrNull()
            }
            Long::class.javaPrimitiveType -> {
                s.toLongOrNull()
            }
            Float::class.javaPrimitiveType -> {
                s.toFloatOrNull()
            }
            Double::class.javaPrimitiveType -> {
                s.toDoubleOrNull()
            }
            Boolean::class.javaPrimitiveType -> {
                // toBoolean is true only for "true", in any letter case. Every other text, "1"
                // included, gives false, so this case never returns null.
                s.toBoolean()
            }
            else -> null
        }
    }

    /**
     * The argument must be a non-null Map; anything else fails at the cast before any conversion
     * runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun convertToQuery(value: Any?): Any? {
        return convertQueryMap(value as Map<String, String>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(value: FieldValues): T? {
        // Both primitive and boxed classes are accepted here, and scalar targets read only data1.
        // For example, an Int target with data1 "42" gives 42, and "abc" gives null. Any other
        // type goes to entity mapping.
        return when (type) {
            String::class.java -> value.data1 as T
            Short::class.java, Short::class.javaObjectType -> value.data1.toShortOrNull() as T
            Int::class.java, Int::class.javaObjectType -> value.data1.toIntOrNull() as T
            Long::class.java, Long::class.javaObjectType -> value.data1.toLongOrNull() as T
            Float::class.java, Float::class.javaObjectType -> value.data1.toFloatOrNull() as T
            Double::class.java, Double::class.javaObjectType -> value.data1.toDoubleOrNull() as T
            Boolean::class.java, Boolean::class.javaObjectType -> value.data1.toBoolean() as T
            else -> {
                convertToEntity(value)
            }
        }
    }

    // Rewrites query keys from entity field names to their dataN column names
    @Suppress("UNCHECKED_CAST")
    fun convertQueryMap(value: Map<String, String?>): Map<String, String> {
        try {
            // Object is assignable from every reference class but from no primitive class. So
            // primitive targets such as int return the map unchanged. A type that is not a Class
            // throws here and is caught below.
            if (!Any::class.java.isAssignableFrom(type as Class<*>)) return value as Map<String, String>
            // A String target has no fields to map, so its keys are passed through unchanged.
            if (type == String::class.java) return value as Map<String, String>

            // The result holds only keys for annotated fields. For example, {name: "a", foo: "b"},
            // with name marked FieldIndex(2), becomes {data2: "a"}, and foo is dropped.
            val retValue: MutableMap<String, String> = ConcurrentHashMap<String, String>()
            val fields = (type as Class<*>).declaredFields
            val queryFields = ArrayList<Field>()
            // Only fields whose names appear as query keys are kept, and these are matched
            // case-sensitively.
            for (field in fields) {
                if (value.containsKey(field.name))
                    queryFields.add(field)
            }

            for (filed in queryFields) {
                val index = filed.getAnnotation(FieldIndex::class.java) ?: continue
                // A null query value becomes the text "null". If two fields share an index, the
                // one handled later overwrites the earlier key.
                retValue["data" +index.index] = value[filed.name].toString()
            }

            return retValue
        } catch (e: Exception) {
            Logger.d("EntityConverterImpl", e.message ?: "convertQueryError", e)
        }

        // Reached only after an exception, and then the caller gets the original map unchanged.
        return value as Map<String, String>
    }

    companion object {
        /**
         * Any CloudConfig asking for a FieldValues-to-X converter gets an EntityConverter
         * targeting outType, with an empty annotation array. All other input types go to the base
         * Factory.
         */
        @JvmStatic
        val factory: Converter.Factory = object : Converter.Factory() {
            @Suppress("UNCHECKED_CAST")
            override fun <In : Any?, Out : Any?> create(
                retrofit: CloudConfig,
                inType: Type,
                outType: Type
            ): Converter<In, Out>? {
                return if (inType == FieldValues::class.java) {
                    EntityConverter<Out>(outType, arrayOf(), retrofit) as Converter<In, Out>
                } else super.create(retrofit, inType, outType)
            }
        }

        /**
         * An anonymous subclass that overrides nothing, so its behavior is that of
         * Converter.DefaultFactory.
         */
        @JvmStatic
        val defaultFactory: Converter.DefaultFactory = object : Converter.DefaultFactory() {}
    }

}
