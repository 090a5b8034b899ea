/*
 * Writes a JSON file named template-name-mapper.json into an "angry" folder under the build
 * directory, describing each annotated API type. The map of type elements to their EngineApi
 * annotations must be passed through seekFood before generateCode is called. Each entry is keyed
 * by the type's simple name and turned into an EngineApiConfig, with fields parsed from the
 * annotation's pipe-separated feature string.
 */
package com.dc.angry.compiler.gen

import com.alibaba.fastjson.JSONObject
import com.dc.angry.base.apt.ano.EngineApi
import java.io.File
import javax.lang.model.element.TypeElement

class ApiMapperCodeGenerator(buildDir:String) : ICodeGenerator {
    data class EngineApiConfig(
        val nameUsing: String,
        val description: String,
        val feature: String,
        val id: Int,
        val category: String,
        val rtf: String?
    )

    /**
     * The path is joined with no separator, so buildDir needs its own trailing separator for the
     * folder to sit inside it.
     */
    private val workDir = buildDir + "angry"

    private var engineApis: Map<TypeElement, EngineApi> = HashMap()

    init {
        val index = File(workDir)
        if (index.exists().not()) {
            index.mkdirs()
        }
    }
    override fun seekFood(vararg food: Any?): ICodeGenerator {
        // Only the first argument is read; the cast on the next line does not check the map's key
        // or value types.
        require(food[0] is Map<*, *>) { "参数不匹配" }
        engineApis = food[0] as Map<TypeElement, EngineApi>
        return this
    }

    override fun generateCode() {
        generateApiMapper()
    }

    private fun generateApiMapper() {
        // With an empty map no file is written, and any earlier output stays.
        if (engineApis.isEmpty()) return
        val destMapper = File("$workDir/template-name-mapper.json")
        destMapper.delete()
        if (destMapper.exists().not()) {
            destMapper.createNewFile()
        }
        destMapper.writeText(JSONObject.toJSONString(getEngineValue(engineApis), true))
    }

    companion object {

        private fun getEngineValue(engineApis: Map<TypeElement, EngineApi>): Map<String, EngineApiConfig> {
            return engineApis.map {
                val key = it.key.simpleName.toString()
                // Drops the first character of the simple name, so "IPay" gives "Pay".
                val nameUsing = it.key.simpleName.toString().trim().substring(1)
                val description = it.value.description
                // For example, feature "ad|3|pay" gives feature "ad" and id 3. A value with fewer
                // than two parts, or a non-numeric second part, throws.
                val feature = it.value.feature.split("|")[0]
                val id = it.value.feature.split("|")[1].toInt()
                val category = it.value.category
                val rtf = generateRtf(it.key, it.value)
                key to EngineApiConfig(nameUsing, description, feature, id, category, rtf)
            }.toMap()
        }

        // Builds an HTML link to the integration docs, or null when no link is wanted
        private fun generateRtf(key: TypeElement, value: EngineApi): String? {
            // When genLink is set, feature needs a third pipe-separated part, which goes into the
            // link path.
            return if (value.genLink.not()) null else {
                val feature = value.feature.split("|")[2]
                val keyName = key.simpleName
                "&nbsp;&nbsp;<a href='http://sdkdoc.vendor.example/#/bestpractice/${feature}/${keyName}' target='_blank' rel='noopener noreferrer' title='查看接入文档（可能与当前版本有所差异）'>接入文档<svg xmlns='http://www.w3.org/2000/svg' role='img' focusable='false' x='0px' y='0px' viewBox='0 -15 100 100' width='15' height='15'><path fill='currentColor' d='M18.8,85.1h56l0,0c2.2,0,4-1.8,4-4v-32h-8v28h-48v-48h28v-8h-32l0,0c-2.2,0-4,1.8-4,4v56C14.8,83.3,16.6,85.1,18.8,85.1z'></path> <polygon fill='currentColor' points='45.7,48.7 51.3,54.3 77.2,28.5 77.2,37.2 85.2,37.2 85.2,14.9 62.8,14.9 62.8,22.9 71.5,22.9'></polygon></svg></a>"
            }
        }
    }
}
