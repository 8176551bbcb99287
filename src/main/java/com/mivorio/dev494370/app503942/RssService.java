package com.mivorio.dev494370.app503942;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.feed.parser.FeedParser;
import com.feed.parser.ParseException;
import com.feed.parser.handler.ElementHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * IntentService runs each intent on one worker thread, one after another. The static fields below
 * are shared by every instance of the service.
 */
public class RssService extends IntentService {

	/**
	 * Counts refreshes in progress. The finished broadcast is sent only when this count returns to
	 * zero after the fetch.
	 */
	private static int serviceCount = 0;
	
	/**
	 * Static, so onDestroy can stop a parse that the worker thread is still running.
	 */
	private static FeedParser parser = null;
	
	private long channelId = -1;
	private String url = "";
	/**
	 * Posts toast messages to the thread that created the service.
	 */
	private Handler handler = null;
	private RssEntry feedWriter = null;
	private HandlerFactory handlerFactory = new HandlerFactory();

	@Override
	protected void onHandleIntent(Intent intent) {
		// Without extras, nothing is fetched and no broadcast is sent.
		Bundle bundle = intent.getExtras();
		url = "";
		if (bundle != null){
			channelId = bundle.getLong("CHANNEL_ID");
			// Null if the extra is missing. The Pinterest check below tolerates null.
			url = bundle.getString("URL");
			boolean mediaSupport = bundle.getBoolean("MEDIA_SUPPORT");
			boolean isFlickrActivity = bundle.getBoolean("FLICKR_ACTIVITY", false);
			boolean isYouTubeFeed = bundle.getBoolean("YOU_TUBE_FEED", false);
			// Handlers get media support off for YouTube feeds, but the entry writer still gets it
			// through mediaSupport || isYouTubeFeed.
			if(isYouTubeFeed) {
				mediaSupport = false;
			}
			
			// Broadcast an intent to let others know we have started refreshing this feed
			Intent broadcastIntent = new Intent();
			broadcastIntent.setAction("com.mivorio.dev494370.app503942.intent.action.FEED_STARTING");
			broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
			broadcastIntent.putExtra("URL", url);
			broadcastIntent.putExtra("STARTING", true);
			
			this.sendBroadcast(broadcastIntent);
			++serviceCount;
			
			// Remember when this refresh started
			String strDateBeforeRefresh = DateUtils.getCurrentDateString();
			
			// The refresh start time is stored per channel id. It is the cutoff for the optional
			// delete below, so it must be taken before any item is written.
			String strChannelId = String.valueOf(channelId);
			
		    // Private to the app. commit writes synchronously before the fetch starts.
		    SharedPreferences rssRefreshDates = getSharedPreferences("com.mivorio.dev494370.app503942.RssRefreshDates", MODE_PRIVATE);
		    if(rssRefreshDates != null) {
		    	SharedPreferences.Editor editor = rssRefreshDates.edit();
		    	if(editor != null) {
		    		editor.putString(strChannelId, strDateBeforeRefresh);
		    		editor.commit();
		    	}
		    }
			
			// Set once the whole feed has been read, so a failed refresh deletes nothing
			boolean refreshed = false;
			if(isFlickrActivity) {
				feedWriter = new RssEntry(getContentResolver(), channelId, true, false);
				
				// Identify yourself to Flickr!
				System.setProperty("httpclient.useragent", "com.mivorio.dev494370.app503942");

				HttpClient httpclient = new DefaultHttpClient();
				HttpParams params = httpclient.getParams();
				try {
					HttpGet httpget = new HttpGet(url);
					// Set timeout as we are in a background thread
					HttpConnectionParams.setSoTimeout(params, 10000);
					HttpResponse response = null;
	          
					// Do not follow page redirects
					HttpClientParams.setRedirecting(params, false);
					response = httpclient.execute(httpget);
	          
					HttpEntity entity = response.getEntity();
					InputStream in = entity.getContent();
					PushbackInputStream pb = null;
					
					// Check for gzip encoding
					Header contentEncoding = response.getFirstHeader("Content-Encoding");
					if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
						in = new GZIPInputStream(in);
					}
					
					try {
						// The 1024-byte pushback buffer equals the peek size, so the whole peeked
						// block can be unread.
						pb = new PushbackInputStream(in, 1024);
						
						// Touch the parser's static state so the class is initialised
						Object parserState = FeedParser.STATE;

						ArrayList<ElementHandler> listHandlers = new ArrayList<ElementHandler>();
						handlerFactory.addHandler(listHandlers, new RssHandler(true), true, false, false);
						ElementHandler[] handlers = new ElementHandler[listHandlers.size()];
						handlers = listHandlers.toArray(handlers);
						// Create the RssFeedParser with the array of handlers
						parser = new FeedParser(handlers);
						// Parsed entries go to feedWriter.
						parser.parse(pb, feedWriter);
						refreshed = true;
					}
					catch (ParseException p) {
						postMessage(getString(R.string.error_parsing_xml));
					}
					catch (Exception e) {
						postMessage(getString(R.string.error_parsing_xml));
					}
					finally {
						if(pb != null) {
							pb.close();
						}
						in.close();
					}
				}
				catch (UnknownHostException e){
					postMessage(getString(R.string.unable_to_resolve_host));
				}
				catch (IOException e){
					// getMessage may be null, and null is passed on to the toast.
					postMessage(e.getMessage());
				}
				catch (IllegalArgumentException e){
					postMessage(e.getMessage());
				}
				catch (IllegalStateException e){
					postMessage(getString(R.string.invalid_url_unable_to_process_data));
				}
			}
			else {
				boolean isPinterest = url != null && !url.equals("") && url.contains("www.pinterest.com");
				feedWriter = new RssEntry(getContentResolver(), channelId, mediaSupport || isYouTubeFeed, isPinterest);
		          
				System.setProperty("httpclient.useragent", "Mozilla/5.0 (com.mivorio.dev494370.app503942)");

				HttpClient httpclient = new DefaultHttpClient();
				HttpParams params = httpclient.getParams();
	          
				try {
					HttpGet httpget = new HttpGet(url);
					// Set timeout as we are in a background thread
					HttpConnectionParams.setSoTimeout(params, 10000);
					// Update user agent
					HttpProtocolParams.setUserAgent(httpclient.getParams(), "Mozilla/5.0 (com.mivorio.dev494370.app503942)");
					
					HttpResponse response = null;
	          
					// Do not follow page redirects
					HttpClientParams.setRedirecting(params, false);
					response = httpclient.execute(httpget);
	          
					HttpEntity entity = response.getEntity();
					InputStream in = entity.getContent();
					PushbackInputStream pb = null;
					
					// Check for gzip encoding
					Header contentEncoding = response.getFirstHeader("Content-Encoding");
					if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
						in = new GZIPInputStream(in);
					}
				
					try {
						SafeSkipInputStream safeInputStream = new SafeSkipInputStream(in);
						
						pb = new PushbackInputStream(safeInputStream, 1024);
						
						// Peek at the start of the feed to detect its format
						byte[] b = new byte[1024];
						// A single read may return fewer than 1024 bytes, or -1 on an empty body.
						// Detection sees only this first chunk, and unfilled bytes stay zero in
						// the decoded string.
						int amountRead = pb.read(b);
						String str = new String(b);
						
						boolean bRDF = str.contains("<rdf:RDF");
						boolean bAtom = str.contains("<feed");
						boolean bRSS = str.contains("<rss");
						
						// Push back what we read if there is content
						if(amountRead > 0) {
							// Only the bytes actually read are pushed back, so the parser sees the
							// stream from its first byte.
							pb.unread(b, 0, amountRead);
						}
						
						// If no format was detected then let the parser try both RSS and Atom
						if(!bRDF && !bAtom && !bRSS) {
							bRSS = true;
							bAtom = true;
						}
						
						// Touch the parser's static state so the class is initialised
						Object parserState = FeedParser.STATE;
						
						ArrayList<ElementHandler> listHandlers = new ArrayList<ElementHandler>();
						// Handlers are added in the order RDF, RSS, Atom. RDF gets two handlers.
						if(bRDF) {
							handlerFactory.addHandler(listHandlers, new RdfHandler(), mediaSupport, isYouTubeFeed, true);
							handlerFactory.addHandler(listHandlers, new RdfHandlerAlt(), mediaSupport, isYouTubeFeed, true);
						}
						if(bRSS) {
							handlerFactory.addHandler(listHandlers, new RssHandler(mediaSupport), mediaSupport, isYouTubeFeed, true);
						}
						if(bAtom) {
							handlerFactory.addHandler(listHandlers, new AtomHandler(), mediaSupport, isYouTubeFeed, true);
						}
						ElementHandler[] handlers = new ElementHandler[listHandlers.size()];
						handlers = listHandlers.toArray(handlers);
						
						// Create the RssFeedParser with the array of handlers
						FeedParser newParser = new FeedParser(handlers);
						// Published to the static field before parsing, so onDestroy can stop it
						// mid-parse.
						parser = newParser;
						newParser.parse(pb, feedWriter);
						refreshed = true;
					}
					catch (ParseException p) {
						postMessage(getString(R.string.error_parsing_xml));
					}
					catch (Exception e) {
						postMessage(getString(R.string.error_parsing_xml));
					}
					finally {
						if(pb != null) {
							pb.close();
						}
						in.close();
					}
				}
				catch (UnknownHostException e){
					postMessage(getString(R.string.unable_to_resolve_host));
				}
				catch (IOException e){
					postMessage(e.getMessage());
				}
				catch (IllegalArgumentException e){
					postMessage(e.getMessage());
				}
				catch (IllegalStateException e){
					postMessage(getString(R.string.invalid_url_unable_to_process_data));  
				}
			}
			
			--serviceCount;
			
			// If requested then delete any items of this channel not updated by this refresh
			if(refreshed && bundle.getBoolean("REMOVE_ITEMS_NOT_IN_FEED", false)){
				this.getContentResolver().delete(ItemsTable.CONTENT_URI, "channel_id= ? AND last_update < ?", new String[]{String.valueOf(channelId), strDateBeforeRefresh});
			}
			
			if(serviceCount == 0){
				// Broadcast an intent to let others know we have finished refreshing this feed
				Intent broadcastIntent1 = new Intent();
				broadcastIntent1.setAction("com.mivorio.dev494370.app503942.intent.action.FEED_PROCESSED");
				broadcastIntent1.addCategory(Intent.CATEGORY_DEFAULT);
				broadcastIntent1.putExtra("URL", url);
				broadcastIntent1.putExtra("STARTING", false);
				
				this.sendBroadcast(broadcastIntent1);
			}
			
			// Release the reference to the parser
			if(parser != null) {
				parser = null;
			}
		}
	}
	
	/**
	 * Messages are dropped when the handler was never created.
	 */
	private void postMessage(String message) {
		if(handler != null) {
			handler.post(new ToastRunnable(RssService.this, message));
		}
	}

	public RssService() {
		super("RssService");
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// onCreate runs on the main thread, so this Handler posts toasts there.
		handler = new Handler();
	}
	
	@Override
	public void onDestroy() {
		// Stops a parse still running when the service is destroyed.
		if(parser != null) {
			parser.stop();
			parser = null;
		}
		super.onDestroy();
	}
}
