/*
 * Turns a push payload's nested JSON into a Template tree, and also holds helpers for loading
 * attributes into a payload, mapping storage entities to and from ContentValues and Cursor rows,
 * building a Retrofit client, and throwing null-check exceptions. parseRichPush is the entry
 * point: it reads a JSON string from the notification payload, then walks the collapsed and
 * expanded sections down through cards, widgets and actions using member extension functions, each
 * of which hands off to the next level. None of the lower levels catch anything, so a missing
 * required key anywhere throws up to parseRichPush, which logs it and returns null for the whole
 * template. The companion object keeps the JSON key names in one place and provides static helpers
 * that trim this class's frames from a stack trace before throwing.
 */
package app.richpush

import android.content.ContentValues
import android.database.Cursor
import android.text.TextUtils

import actions.Action
import app.api.HeaderInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.moe.pushlibrary.models.GeoLocation
import json.JsonValidator
import logging.Logger
import notification.NotificationData
import ne.EventPayload as PayloadBuilder
import instanceid.TaggedPayload as Properties
import push.ActionParser
import storage.AttributeEntity
import storage.BatchEntity
import storage.DataPointEntity
import storage.KeyValueEntity
import style.Delay
import template.CollapsedTemplate
import template.ExpandedTemplate
import template.Template
import template.TemplateCard
import template.TemplateStyle
import template.TemplateText
import template.TemplateWidget
import utils.DateUtils
import utils.StringUtils

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

// The constructor argument is not used.
class RichPushParser(kind: Int){
	/**
	 * Returns null when the features string is empty, has no richPush object, or lacks any
	 * required key (displayName, defaultActions, android, android.showLargeIcon); org.json getters
	 * throw JSONException for missing or mistyped keys, and the catch below turns that into null.
	 */
	fun parseRichPush(notificationData:NotificationData): Template? {
		try {
			val moeFeature = notificationData.payload.getString("moeFeatures")
			if (StringUtils.isEmptyString(moeFeature)) return null

			//return null if there is no moeFeatures payload
			val moeFeatureJson = JSONObject(moeFeature!!)
			// A string of "{}" parses to a length of 0 and is rejected here before any key
			// lookups.
			if (moeFeatureJson.length() == 0 || !moeFeatureJson.has("richPush")) return null

			val richPushPayload = moeFeatureJson.getJSONObject("richPush") ?: return null
			val notificationDisplayName: String = richPushPayload.getString("displayName")
			val notificationContent: TemplateText = parseRichPushText(richPushPayload)
			// defaultActions is mandatory, but entries the action parser rejects are dropped, so
			// an array of three actions with one unparseable entry yields two.
			val defaultActions: Array<Action> = richPushPayload.getJSONArray("defaultActions").parseActions()
			val collapsedPayload: CollapsedTemplate? = parseCollapsed(richPushPayload)
			val expandedPayload: ExpandedTemplate? = parseExpanded(richPushPayload)
			// A missing indicatorColor falls back to "lightGrey", but the android object itself
			// must exist; the next line looks it up again and also needs showLargeIcon.
			val indicatorColor: String? = richPushPayload.getJSONObject("android")
					.optString("indicatorColor", IndicatorColor.LIGHT_GREY)
			val showLargeIcon: Boolean = richPushPayload.getJSONObject("android").getBoolean("showLargeIcon")
			// The collapsed and expanded parts may each be null independently of the other.
			return Template(notificationDisplayName, notificationContent, defaultActions, collapsedPayload, expandedPayload,indicatorColor, showLargeIcon)
		} catch (e: Exception) {
			Logger.logException(TAG + " parseTemplate() : ", e)
			return null
		}
	}

	/**
	 * optString substitutes an empty string for an absent key, so the text parts can never make
	 * the parse fail.
	 */
	fun parseRichPushText(richPushPayload: JSONObject): TemplateText {
		val richPushTitle: String  = richPushPayload.optString("title", "")
		val richPushContent: String = richPushPayload.optString("body", "")
		val richPushSummary: String = richPushPayload.optString("summary", "")
		return TemplateText(richPushTitle, richPushContent, richPushSummary)
	}

	/**
	 * Once a "collapsed" object is present, its "type" becomes required, and a missing one throws
	 * to the caller's catch.
	 */
	fun parseCollapsed(richPushPayload: JSONObject): CollapsedTemplate? {
		if (!richPushPayload.has(CLPS)) return null
		val collapsedPayload: JSONObject? = richPushPayload.getJSONObject(CLPS)
		val collapseTemplateType: String = collapsedPayload!!.getString(TYPE)
		val collapsedTemplateStyle: TemplateStyle? = collapsedPayload.parseCollapsedStyle()
		val collapsedCardsPayload: List<TemplateCard> = collapsedPayload.parseCards()
		return CollapsedTemplate(collapseTemplateType, collapsedTemplateStyle, collapsedCardsPayload)
	}

	/**
	 * Follows the same path as parseCollapsed, then adds action buttons and autoStart, which is
	 * false when absent; the style is read by the same function the collapsed part uses.
	 */
	fun parseExpanded(richPushPayload: JSONObject): ExpandedTemplate? {
		if (!richPushPayload.has(EXP)) return null
		val expandedPayload: JSONObject? = richPushPayload.getJSONObject(EXP)
		val expandedTemplateType: String = expandedPayload!!.getString(TYPE)
		val expandedTemplateStyle: TemplateStyle? = expandedPayload.parseCollapsedStyle()
		val actionButtons: List<TemplateWidget> = expandedPayload.parseActionButtons()
		val cardsPayload: List<TemplateCard> = expandedPayload.parseCards()
		val autoStart: Boolean = expandedPayload.optBoolean(AUTO_START, false)
		return ExpandedTemplate(expandedTemplateType, expandedTemplateStyle, actionButtons, cardsPayload, autoStart)
	}

	/**
	 * Returns null both when "style" is absent and when it has no "bgColor"; only bgColor is read
	 * from the style object.
	 */
	fun JSONObject.parseCollapsedStyle(): TemplateStyle? {
		if (!has(STYLE)) return null
		return if (getJSONObject(STYLE).has(BG_COLOR)) {
			val bgColor: String = getJSONObject(STYLE).getString(BG_COLOR)
			return TemplateStyle(bgColor)
		} else {
			null
		}
	}

	/**
	 * An absent "cards" key gives an empty list; otherwise the cards keep their array order, and
	 * any card missing id, widgets or type throws.
	 */
	fun JSONObject.parseCards(): List<TemplateCard> {
		if (!has(CARDS)) return emptyList<TemplateCard>().toList()

		val cardsPayload: JSONArray = getJSONArray(CARDS)
		val cardsArray: MutableList<TemplateCard> = ArrayList(cardsPayload.length())
		for (i: Int in 0 until cardsPayload.length()) {
			val cardPayload: JSONObject = cardsPayload.getJSONObject(i)
			val card: TemplateCard = cardPayload.parseCard()
			cardsArray.add(card)
		}

		return cardsArray
	}

	/**
	 * The third TemplateCard argument is taken from the card's "type" key; a card without
	 * "actions" gets an empty action array instead of failing.
	 */
	fun JSONObject.parseCard(): TemplateCard {
		val i: Int = this.getInt(Card.ID)
		val widgetsJsonArray: JSONArray = this.getJSONArray(Card.WIDGETS)
		val widgets: List<TemplateWidget> = widgetsJsonArray.parseWidgets()
		val backgroundColor: String = this.getString(Card.TYPE)
		val payloadCardAction: Array<Action> =
				if (this.has(Card.ACTIONS)) {
					val cardActionArray: JSONArray = this.getJSONArray(Card.ACTIONS)
					cardActionArray.parseActions()
				} else {
					arrayOf<Action>()
				}
		return TemplateCard(i, widgets, backgroundColor, payloadCardAction)
	}

	/**
	 * Gives an empty list for an absent key or a zero-length array; otherwise each button is
	 * parsed with the same widget rules that card widgets use.
	 */
	fun JSONObject.parseActionButtons(): List<TemplateWidget> {
		if (!has(ACTION_BUTTONS)) return emptyList()
		val actionButtonsArray: JSONArray? = getJSONArray(ACTION_BUTTONS)
		return if (actionButtonsArray != null && actionButtonsArray.length() != 0) actionButtonsArray.parseWidgets() else emptyList()
	}

	/**
	 * The list is pre-sized to the array length and keeps the array order; one malformed widget
	 * throws and aborts the whole template.
	 */
	fun JSONArray.parseWidgets(): List<TemplateWidget> {
		val widgets: MutableList<TemplateWidget> = ArrayList(length())

		for (index: Int in 0 until length()) {
			val widgetJson: JSONObject = getJSONObject(index)
			val widget: TemplateWidget = widgetJson.parseWidget()
			widgets.add(widget)
		}

		return widgets
	}

	/**
	 * type, id and content are required and throw when missing; style and actions are optional.
	 */
	fun JSONObject.parseWidget(): TemplateWidget {
		val widgetType: String = getString(Widget.TYPE)
		val widgetId: Int = getInt(Widget.ID)
		val content: String = getString(Widget.CONTENT)
		val widgetStyle: Delay? =
				if (has(Widget.STYLE)) {
					val widgetStyleJson: JSONObject = getJSONObject(Widget.STYLE)
					widgetStyleJson.parseStyle()
				} else {
					null
				}
		val widgetActions: Array<Action> =
				if (has(Widget.ACTIONS)) {
					val widgetActionArray: JSONArray = getJSONArray(Widget.ACTIONS)
					widgetActionArray.parseActions()
				} else {
					arrayOf<Action>()
				}
		return TemplateWidget(widgetType, widgetId, content, widgetStyle, widgetActions)
	}

	/**
	 * Unlike parseCollapsedStyle, this requires bgColor: getString throws when the key is missing,
	 * so a widget style object without it fails the widget.
	 */
	fun JSONObject.parseStyle(): Delay {
		val bgColor: String? = getString(Style.BG_COLOR)
		return Delay(bgColor)
	}

	/**
	 * Parses every action in this array, skipping the ones the action parser returns null for.
	 */
	fun JSONArray.parseActions(): Array<Action> {
		val actions:MutableList<Action> = mutableListOf()
		// A fresh ActionParser is made for each array; nulls from parseAction are skipped, not
		// stored.
		val actionParser:ActionParser = ActionParser()
		for (actionIndex:Int in 0 until this.length()){
			val action:JSONObject=this.getJSONObject(actionIndex)
			val dynamicAction: Action? = actionParser.parseAction(action)
			if(dynamicAction!=null) actions.add(dynamicAction)
		}
		return actions.toTypedArray()
	}

	/**
	 * Reads a JSON object that maps attribute names to ISO-8601 strings and stores each one as
	 * epoch time; blank or invalid input and blank keys are skipped.
	 */
	fun addDateAttributes(dateAttributes: String?, properties: Properties) {
		if (!dateAttributes.isNullOrBlank() && JsonValidator.isValidJson(dateAttributes)) {
			val dateAttributeJson: JSONObject = JSONObject(dateAttributes)
			val keys: Iterator<String> = dateAttributeJson.keys()
			while (keys.hasNext()) {
				val key: String? = keys.next()
				if (!key.isNullOrBlank()) {
					val value: String = dateAttributeJson.getString(key)
					val payloadBuilder: PayloadBuilder = properties.primary as PayloadBuilder
					try {
						// Name-check and date-parse failures both land in the catch, which only
						// logs, so the loop goes on; for {"a":"","b":"x"}, "a" is warned about and
						// skipped, "b" logs an error, and nothing is stored.
						payloadBuilder.checkAttributeName(key)
						if (TextUtils.isEmpty(value)) {
							Logger.warn("Core_PayloadBuilder putAttrISO8601Date() : Attribute value cannot be empty")
							continue
						}
						payloadBuilder.putDateEpoch(key, DateUtils.parseIsoDate(value).time)
					} catch (e: Exception) {
						Logger.error("Core_PayloadBuilder putAttrISO8601Date() : Not an ISO Date: " + value)
					}
				}
			}
		}
	}

	/**
	 * Each non-blank key passes its raw org.json value (string, number, boolean, nested object or
	 * array) straight to addAttribute.
	 */
	fun addGeneralAttributes(generalAttributes: String?, properties: Properties) {
		if (!generalAttributes.isNullOrBlank() && JsonValidator.isValidJson(generalAttributes)) {
			val attributeJson: JSONObject = JSONObject(generalAttributes)
			val keys: Iterator<String> = attributeJson.keys()
			while (keys.hasNext()) {
				val key: String? = keys.next()
				if (!key.isNullOrBlank()) {
					properties.addAttribute(key, attributeJson.get(key))
				}
			}
		}
	}

	/**
	 * Every value must be an object with numeric latitude and longitude; nothing here catches, so
	 * a wrong shape throws to the caller.
	 */
	fun addLocationAttributes(locationAttributes: String?, properties: Properties) {
		if (!locationAttributes.isNullOrBlank() && JsonValidator.isValidJson(locationAttributes)) {
			val attributeJson: JSONObject = JSONObject(locationAttributes)
			val keys: Iterator<String> = attributeJson.keys()
			while (keys.hasNext()) {
				val key: String? = keys.next()
				// The cast runs before the blank-key check, so even a blank key's value must be a
				// JSONObject.
				val locationJson: JSONObject = attributeJson.get(key) as JSONObject
				if (!key.isNullOrBlank()) {
					properties.addAttribute(key, GeoLocation(locationJson.getDouble("latitude"), locationJson.getDouble("longitude")))
				}
			}
		}
	}

	/**
	 * attributeFromCursor reads positions 1 to 4, so a query must return these columns in this
	 * order after a leading column at index 0.
	 */
	fun attributeToContentValues(attribute: AttributeEntity): ContentValues {
		val values: ContentValues = ContentValues()
		values.put("name", attribute.name)
		values.put("value", attribute.value)
		values.put("last_tracked_time", attribute.lastTrackedTime)
		values.put("datatype", attribute.dataType)
		return values
	}

	fun batchToContentValues(batch: BatchEntity): ContentValues {
		val values: ContentValues = ContentValues()
		val id: Long = batch.id
		// An id of -1 marks an entity not yet stored, and _id is then left out of the values.
		if (id != -1L) {
			values.put("_id", id)
		}
		values.put("batch_data", batch.batchData.toString())
		return values
	}

	fun dataPointToContentValues(dataPoint: DataPointEntity): ContentValues {
		val values: ContentValues = ContentValues()
		val id: Long = dataPoint.id
		if (id != -1L) {
			values.put("_id", id)
		}
		values.put("gtime", dataPoint.time)
		values.put("details", dataPoint.details)
		return values
	}

	fun keyValueToContentValues(entity: KeyValueEntity): ContentValues {
		val values: ContentValues = ContentValues()
		values.put("attribute_name", entity.name)
		values.put("attribute_value", entity.value)
		return values
	}

	/**
	 * Looks columns up by name, unlike the attribute and data point readers, which rely on fixed
	 * positions; batch_data must hold valid JSON or the JSONObject constructor throws.
	 */
	fun batchFromCursor(cursor: Cursor): BatchEntity {
		return BatchEntity(cursor.getLong(cursor.getColumnIndex("_id")),
				JSONObject(cursor.getString(cursor.getColumnIndex("batch_data"))))
	}

	fun attributeFromCursor(cursor: Cursor): AttributeEntity {
		return AttributeEntity(cursor.getString(1), cursor.getString(2), cursor.getLong(3), cursor.getString(4))
	}

	/**
	 * Positions 0, 1 and 2 must be the id, gtime and details columns, in that order.
	 */
	fun dataPointFromCursor(cursor: Cursor): DataPointEntity {
		val id: Long = cursor.getLong(0)
		val time: Long = cursor.getLong(1)
		val details: String = cursor.getString(2)
		return DataPointEntity(id, time, details)
	}

	fun createRetrofit(baseUrl: String): Retrofit {
		// Connect, read and write each time out after 2 minutes, and the pool keeps up to 7 idle
		// connections alive for 2 minutes.
		val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
				.connectTimeout(2, TimeUnit.MINUTES)
				.readTimeout(2, TimeUnit.MINUTES)
				.writeTimeout(2, TimeUnit.MINUTES)
				.connectionPool(ConnectionPool(7, 2, TimeUnit.MINUTES))
		val dispatcher: Dispatcher = Dispatcher()
		// At most 10 requests run at once in total and also per host; further calls wait in the
		// dispatcher's queue.
		dispatcher.maxRequests = 10
		dispatcher.maxRequestsPerHost = 10
		clientBuilder.dispatcher(dispatcher)
		// Application interceptors run in the order they are added, so headers are set before the
		// logging interceptor sees the request.
		clientBuilder.addInterceptor(HeaderInterceptor.INSTANCE)
		val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
		// NONE keeps request and response headers and bodies out of the log.
		loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
		clientBuilder.addInterceptor(loggingInterceptor)
		// Lenient parsing accepts some malformed JSON, such as unquoted names; Retrofit tries
		// converter factories in the order they are registered, so this one is consulted first.
		val lenientGson: Gson = GsonBuilder().setLenient().create()
		return Retrofit.Builder()
				.baseUrl(baseUrl)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create(lenientGson))
				.client(clientBuilder.build())
				.addConverterFactory(GsonConverterFactory.create(Gson()))
				.build()
	}

	companion object {
		private const val TAG: String = "RichPush_2.3.00_PayloadParser"

		object IndicatorColor {
			const val LIGHT_GREY: String = "lightGrey"
		}

		//	Template
		private const val CLPS: String = "collapsed"
		private const val EXP: String = "expanded"
		private const val TYPE: String = "type"

		//	Style
		private const val STYLE: String = "style"
		private const val BG_COLOR: String = "bgColor"

		//	Cards
		private const val CARDS: String = "cards"

		//	Expanded
		private const val ACTION_BUTTONS: String = "actionButton"

		private const val AUTO_START: String = "autoStart"

		/**
		 * STYLE and Style.BG_COLOR reuse the outer constants, so each key spelling is defined only
		 * once.
		 */
		private object Widget {
			const val TYPE: String = "type"
			const val ID: String = "id"
			const val CONTENT: String = "content"
			const val STYLE: String = RichPushParser.STYLE
			const val ACTIONS: String = "actions"
		}

		private object Card {
			const val TYPE: String = "type"
			const val ID: String = "id"
			const val WIDGETS: String = "widgets"

		//	Actions
			const val ACTIONS: String = "actions"
		}

		private object Style {
			const val BG_COLOR: String = RichPushParser.BG_COLOR
		}

		@JvmStatic
		fun throwNullPointer() {
			val e: KotlinNullPointerException = KotlinNullPointerException()
			sanitizeStackTrace(e, RichPushParser::class.java.name)
			throw e
		}

		@JvmStatic
		fun throwUninitializedProperty(propertyName: String?) {
			val e: UninitializedPropertyAccessException =
					UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
			sanitizeStackTrace(e, RichPushParser::class.java.name)
			throw e
		}

		@JvmStatic
		fun checkExpressionNotNull(value: Any?, expression: String?) {
			if (value == null) {
				val e: IllegalStateException = IllegalStateException("$expression must not be null")
				sanitizeStackTrace(e, RichPushParser::class.java.name)
				throw e
			}
		}

		@JvmStatic
		fun checkNotNull(value: Any?) {
			if (value == null) {
				val e: NullPointerException = NullPointerException()
				sanitizeStackTrace(e, RichPushParser::class.java.name)
				throw e
			}
		}

		@JvmStatic
		fun checkNotNullExpression(value: Any?, expression: String?) {
			if (value == null) {
				val e: NullPointerException = NullPointerException("$expression must not be null")
				sanitizeStackTrace(e, RichPushParser::class.java.name)
				throw e
			}
		}

		@JvmStatic
		fun checkNotNullParameter(value: Any?, paramName: String?) {
			if (value == null) {
				val e: NullPointerException = NullPointerException(parameterNullMessage(paramName))
				sanitizeStackTrace(e, RichPushParser::class.java.name)
				throw e
			}
		}

		@JvmStatic
		fun checkParameterNotNull(value: Any?, paramName: String?) {
			if (value == null) {
				val e: IllegalArgumentException = IllegalArgumentException(parameterNullMessage(paramName))
				sanitizeStackTrace(e, RichPushParser::class.java.name)
				throw e
			}
		}

		// Drops the stack frames up to and including the last one that belongs to the given class.
		@JvmStatic
		fun <T : Throwable> sanitizeStackTrace(e: T, className: String): T {
			// For a trace [A, B, C, D] where B and C belong to the class, lastIndex ends at 2 and
			// is raised to 3, keeping only [D]; if no frame matches, -1 becomes 0 and the whole
			// trace is kept.
			val stackTrace: Array<StackTraceElement> = e.stackTrace
			val length: Int = stackTrace.size
			var lastIndex: Int = -1
			for (index: Int in 0 until length) {
				if (className == stackTrace[index].className) {
					lastIndex = index
				}
			}
			lastIndex++
			e.stackTrace = stackTrace.copyOfRange(lastIndex, length)
			return e
		}

		@JvmStatic
		fun concat(prefix: String?, value: Any?): String {
			return "$prefix$value"
		}

		@JvmStatic
		fun doubleEquals(first: Double?, second: Double): Boolean {
			// A null first value is never equal, even though the second value cannot be null.
			return first != null && first == second
		}

		@JvmStatic
		fun areEqual(first: Any?, second: Any?): Boolean {
			// Two nulls count as equal; otherwise this defers to the first value's equals.
			return if (first == null) second == null else first == second
		}

		@JvmStatic
		fun compare(first: Int, second: Int): Int {
			// compare(3, 7) gives -1, compare(7, 7) gives 0 and compare(9, 7) gives 1.
			return if (first < second) -1 else if (first == second) 0 else 1
		}

		@JvmStatic
		fun parameterNullMessage(paramName: String?): String {
			// Names the method from a fixed depth of the current thread's stack, so the name is
			// only right when the call chain above this line keeps the same depth.
			val element: StackTraceElement = Thread.currentThread().stackTrace[4]
			return "Parameter specified as non-null is null: method " + element.className + "." +
					element.methodName + ", parameter " + paramName
		}
	}

}
