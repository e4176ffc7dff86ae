/*
 * Loads asset images as scaled bitmaps wrapped in AndroidPixmap and draws them onto a frame buffer
 * bitmap through one Canvas built over it. newPixmap picks a decode config from a format code,
 * decodes and rescales the image, then derives the code again from the config the bitmap actually
 * has. drawPixmap and both size getters work on the same frameBuffer.
 */
package com.galvira.myframework.imp;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.galvira.myframework.Graphics;
import com.galvira.myframework.Pixmap;

import java.io.IOException;
import java.io.InputStream;

public class AndroidGraphics implements Graphics {
	public AssetManager assets;
	public Bitmap frameBuffer;
	Rect src = new Rect();
	Rect dst = new Rect();
	RectF srcF = new RectF();
	RectF dstF = new RectF();
    public Canvas canvas;
	Paint paint = new Paint();
    
	public AndroidGraphics(Activity activity, Bitmap frameBuffer) {
		assets = activity.getResources().getAssets();
		this.frameBuffer = frameBuffer;
		// The canvas draws into frameBuffer itself, so every draw call changes that bitmap.
		this.canvas  = new Canvas(frameBuffer);
	}

	public AndroidPixmap newPixmap(String fileName,int width, int height, int format) {
		// Format 3 selects RGB_565 and 2 selects ARGB_4444; any other value falls back to
		// ARGB_8888.
		Bitmap.Config config = null;
		
		//1.loading 환경 설정에 해상도를 설정한다. 낮을 수록 좋지만 퀄리티가 주요하다면 높아야겠지
		if (format == 3) {
			config = Bitmap.Config.RGB_565;
		}else if(format==2){
			config = Bitmap.Config.ARGB_4444;
		}else {
			config = Bitmap.Config.ARGB_8888;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inPreferredConfig is only a preference to the decoder, which is why the returned format
		// is worked out again from the bitmap below.
		options.inPreferredConfig = config; //(3) format
		InputStream in = null;
		Bitmap bitmap = null;
		try {  // 에셋에서 InputStream으로 데이터를 읽는다. 
			in = assets.open(fileName);
			// AssetManager open으로 해당 파일을 읽을 수 있는 InputStream을 만듦
			//save it a bitmap 
			bitmap = BitmapFactory.decodeStream(in, null, options);
			if (bitmap == null) {
				throw new RuntimeException("'" + fileName
						+ "' assets에서 bitmap을 로드 할 수 없습니다."); //failed load
			}
			// Stretches to the exact size asked for, ignoring aspect ratio, with filtering on; a
			// 100x50 image asked for at 64x64 comes out square.
			bitmap = Bitmap.createScaledBitmap( bitmap, width, height,true);
			//지정된 크기로 비트맵 눈금 조정
		} catch (IOException e) {
			throw new RuntimeException("'" + fileName
					+ "' assets에서 bitmap을 로드 할 수 없습니다."); 
		}finally{
			// Runs on success and on both thrown errors; a failure to close is ignored, so it
			// cannot replace the result or the load error.
			if(in!=null){
				try{
					in.close();
				}
				catch(IOException e){
					
				}
			}
		}
		// A format 2 request that decodes as ARGB_8888 is reported as format 1.
		if (bitmap.getConfig() == Bitmap.Config.RGB_565) {
			format = 3;
		} else if (bitmap.getConfig() == Bitmap.Config.ARGB_4444) {
			format = 2;
		} else {
			format = 1;
		}
		return new AndroidPixmap(bitmap, format); //Pixmap을 상속하는 클래스( Pixmap구현부)
	}

	public void drawPixmap(Pixmap pixmap, float x, float y){
	
		// The cast means only AndroidPixmap instances can be drawn; a null paint uses default
		// drawing at (x, y) in frame buffer pixels.
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
	}

	public int getWidth() {
		return frameBuffer.getWidth();
	}

	public int getHeight() {
		return frameBuffer.getHeight();
	}


}
