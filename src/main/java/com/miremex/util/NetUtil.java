/*
 * Holds shared networking helpers. A single multithreaded commons-httpclient instance is built
 * once when the class loads, and postRequest uses it for form POSTs. HttpURLConnection opens raw
 * GET streams. Android's ConnectivityManager reports whether a network is connected. A DOM parser
 * reads the text value of an XML response's root element. The pooled client holds state shared by
 * all callers, so each request must hand its connection back, which postRequest does in its
 * finally block.
 */
package com.miremex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.miremex.library.DebugUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 网络请求处理类
 */
public class NetUtil {

	/**
	 * Log tag that postRequest passes to DebugUtil.i.
	 */
	private static final String TAG = "NetUtil";
	/**
	 * Http请求的User_Agent
	 */
	private static final String USER_AGENT = "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.1.5) Gecko/20091102 Firefox/3.5.5 GTB6 (.NET CLR 3.5.30729)";
	private static final String targetNameSpace = "http://tempuri.org/";

	/**
	 * 请求超时
	 */
	private static final int REQUEST_TIMEOUT = 20 * 1000;// 设置请求超时20秒钟
	/**
	 * SO_TIMEOUT is the socket read timeout and REQUEST_TIMEOUT the connect timeout, both in
	 * milliseconds (20 * 1000 = 20000 ms).
	 */
	private static final int SO_TIMEOUT = 20 * 1000; // 设置等待数据超时时间20秒钟
	/**
	 * 8 * 1024 = 8192 bytes, used for both the socket send and receive buffers.
	 */
	private static final int BUFFER_SIZE = 8 * 1024;

	/**
	 * 创建HttpClient实例
	 */
	public static HttpClient httpclient = getHttpClient();

	/**
	 * 创建并返回线程安全的HttpClient对象 .
	 * 
	 * @return 线程安全的HttpClient对象 .
	 */
	public static HttpClient getHttpClient() {

		// The multithreaded manager pools connections, so the one static client can serve several
		// threads at once, provided each method's connection is released afterwards.
		MultiThreadedHttpConnectionManager httpClientManager = new MultiThreadedHttpConnectionManager();
		HttpConnectionManagerParams params = httpClientManager.getParams();
		// Stale checking tests a pooled connection before reuse, so one the server has already
		// closed is not handed out.
		params.setStaleCheckingEnabled(true);
		// 最大链接数
		params.setMaxTotalConnections(256);
		// 每个路由的最大链接数
		params.setDefaultMaxConnectionsPerHost(32);
		// 连接超时
		params.setConnectionTimeout(REQUEST_TIMEOUT);
		// 请求超时
		params.setSoTimeout(SO_TIMEOUT);
		// 接收数据BUFFER的大小
		params.setReceiveBufferSize(BUFFER_SIZE);
		// 发送数据BUFFER的大小
		params.setSendBufferSize(BUFFER_SIZE);

		HttpClient httpclient = new HttpClient(httpClientManager);

		return httpclient;
	}

	/**
	 * 检查网络连接是否可用.
	 * 
	 * @param ctx
	 *            activity对象
	 * @return 可用返回true, 否则返回false
	 */
	public static boolean isNetworkAvailable(Context ctx) {
		// ctx must not be null; the system service cast gives the ConnectivityManager.
		ConnectivityManager connectivity = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, and a network that
		// is still connecting is not yet connected, so both count as unavailable.
		if (null == networkInfo || !networkInfo.isConnected()) {
			return false;
		}
		return true;
	}

	/**
	 * 使用HttpClient提交Post请求(有参数)
	 * 
	 * @param url
	 *            请求url
	 * @param rawParams
	 *            参数列表
	 * @return 返回内容.
	 */
	public static String finalHttpPost(String url, Map<String, String> rawParams) {

		String result = null;
		return result;
	}

	/**
	 * 模拟按照提交动作类型的Post请求
	 * 
	 * @param url
	 *            请求地址
	 * @param rawParams
	 *            参数
	 * @return 返回内容
	 * @throws Exception
	 */
	public static String postRequest(String url, Map<String, String> rawParams)
			throws Exception {
		String result = null;
		PostMethod httpPost = null;
		try {
			// The PostMethod constructor parses url, and a malformed url throws, which the catch
			// below turns into "timeout".
			httpPost = new PostMethod(url);
			// Makes the form body encode as UTF-8, so non-ASCII values such as Chinese text arrive
			// intact.
			httpPost.getParams().setParameter(
					HttpMethodParams.HTTP_CONTENT_CHARSET, "utf-8");

			if (rawParams != null) {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// Each map entry becomes one form field, in the map's iteration order; a null map
				// sends the POST with no body.
				for (String key : rawParams.keySet()) {
					params.add(new NameValuePair(key, rawParams.get(key)));
				}
				NameValuePair[] d = new NameValuePair[params.size()];
				NameValuePair[] data = params.toArray(d);

				httpPost.setRequestBody(data);
			}

			// Blocks up to the connect and read timeouts and throws on network failure.
			int statusCode = httpclient.executeMethod(httpPost);
			if (statusCode == HttpStatus.SC_OK) {
				// Only status 200 reads the body. Any other status leaves result null, so callers
				// see null for an HTTP error, "timeout" for any exception, or the body.
				result = httpPost.getResponseBodyAsString();
				DebugUtil.i(TAG, result);
			} else {
				DebugUtil.i(TAG, "error");
				httpPost.releaseConnection();
			}
		} catch (Exception e) {
			// Every exception, not only a timeout, maps to the literal "timeout", so callers
			// cannot tell a read timeout from an unknown host.
			result = "timeout";
			DebugUtil.i(TAG, result);
			e.printStackTrace();
		} finally {
			// Runs on every path and returns the connection to the pool; otherwise the 32-per-host
			// limit would leave later executeMethod calls waiting for a free connection.
			if (httpPost != null) {
				httpPost.releaseConnection();
			}
			DebugUtil.i(TAG, "releaseConnection()");
		}
		return result;
	}

	/**
	 * Opens a GET with default settings and returns the raw response stream, which the caller must
	 * close. Any failure gives null, including an error status, since getInputStream throws in
	 * that case.
	 */
	public static InputStream getStreamFromURL(String imageURL) {
		InputStream in = null;
		try {
			URL url = new URL(imageURL);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			in = connection.getInputStream();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return in;
	}

	/**
	 * Parses the UTF-8 bytes of response and returns the node value of the root's first child,
	 * e.g. "<string>ok</string>" gives "ok". Unparseable input throws IllegalArgumentException. A
	 * root with no children throws NullPointerException, and an element as first child gives null.
	 */
	public static String getResultStringInXmlWithDOM(String response) {
		// 得到dom解析器的工厂实例
		DocumentBuilderFactory docBFactory = DocumentBuilderFactory
				.newInstance();
		// 禁止DOCTYPE声明，防止外部实体注入
		try {
			// Rejecting any DOCTYPE stops external entities from loading. If the parser lacks this
			// feature, the exception is only printed and parsing goes on without it.
			docBFactory.setFeature(
					"http://apache.org/xml/features/disallow-doctype-decl",
					true);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		DocumentBuilder docBuilder = null;
		try {
			// 从dom工厂中获得dom解析器
			docBuilder = docBFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {

			e.printStackTrace();
		}
		Document doc = null;
		try {
			InputStream is = new ByteArrayInputStream(response.getBytes("utf-8"));
			doc = docBuilder.parse(is);
		} catch (Exception e) {
			throw new IllegalArgumentException("Response could not be parsed as XML", e);
		}
		// 得到文档的根元素
		Element docEle = doc.getDocumentElement();
		// 根节点名称
		String nodeName = docEle.getNodeName();
		String result = docEle.getFirstChild().getNodeValue();

		return result;

	}
}
