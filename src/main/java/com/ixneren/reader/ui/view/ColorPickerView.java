/*
 * Draws a color picker with a hue ring around a center swatch and a brightness bar below the ring.
 * The constructor works out the size from the layout_width attribute, and init derives the radii
 * and bar bounds from that width. Drawing and hit testing share one origin, at the horizontal
 * center and 100 px above the vertical center. Pressing the ring picks a hue by angle into
 * centerPaint, pressing the bar blends that hue toward black or white, and pressing and releasing
 * on the center hands the color to colorListener. onTouchEvent sets the four selection flags and
 * onDraw reads them to draw the highlight.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import unnamed.ColorChangeListener;
import unnamed.Constants;

public class ColorPickerView extends View
{
  private Paint ringPaint;        //色轮
  private Paint centerPaint;      //色轮中心位置
  private Paint textPaint;        //取色器上的文字

  private Paint indicatorPaint;   //指示条 □
  private Paint gradientPaint;    //渐变条 ▓▓条
  private Shader shader;

  /**
   * The stops run red, magenta, blue, cyan, green, yellow and back to red, so the sweep joins
   * without a seam at 0°.
   */
  private int[] hueColors;        //色相
  /**
   * Holds black, the current hue and white. The middle entry is refreshed from centerPaint while
   * the ring is selected.
   */
  private int[] brightnessColors; //明暗

  private ColorChangeListener colorListener;

  private int initialColor;

  private float ringRadius;
  private float centerRadius;
  private float leftBound;
  private float topBound;
  private float rightBound;
  private float bottomBound;
  /**
   * x of the last brightness pick, in the translated coordinates; the triangle indicator is drawn
   * there, and it starts at 0, the middle of the bar.
   */
  float touchX;

  private boolean ringSelected = true;  //色轮选中
  private boolean squareSelected;       //方框选中
  private boolean centerSelected;       //中心位置选中
  private boolean centerPressed;        //中心位置按下

  private int viewWidth;
  private int viewHeight;
  
  Context context;
  /**
   * 对参数进行线性插值计算
   */
  private int lerp(int a, int b, float fraction) 
  {
    // Returns a + round((b − a) × fraction); for example a=0, b=255 and fraction 0.5 give 128.
    return Math.round((b-a) * fraction) + a;
  }
  
  /**
   * Spreads unit over the colors.length − 1 segments and blends the two neighbouring stops. For
   * example, with 7 stops, unit 0.25 gives p=1.5, so it blends magenta and blue at 0.5 into
   * ARGB(255,128,0,255). The clamps keep i+1 inside the array.
   */
  private int interpolateColor(int[] colors, float unit)
  {
    if (unit <= 0) 
    {
      return colors[0];
    }
    if (unit >= 1) 
    {
      return colors[colors.length - 1];
    }
    //线性插值计算
    float p = unit * (colors.length - 1);
    int i = (int)p;
    p -= i;       //取得左右色值
    int c0 = colors[i];
    int c1 = colors[i + 1];
    
    int a = lerp(Color.alpha(c0), Color.alpha(c1), p);
    int r = lerp(Color.red(c0), Color.red(c1), p);
    int g = lerp(Color.green(c0), Color.green(c1), p);
    int b = lerp(Color.blue(c0), Color.blue(c1), p);
 
    return Color.argb(a, r, g, b);
  }
  
  private boolean inSquare(float x, float y)
  {
    // The bounds are inclusive, so a touch exactly on an edge still counts as on the bar.
    return x <= rightBound && x >= leftBound && y <= bottomBound && y >= topBound;
  }
  
  private boolean inCircle(float x, float y, float r) 
  {
    // Compares squared distance with squared radius; the π on both sides cancels, and the test is
    // strict.
    return (x * x + y * y) * Math.PI < r * Math.PI * r;
  }
  
  private boolean inRing(float x, float y, float r1, float r2) 
  {
    double pr = (x * x + y * y) * Math.PI;
    // r1 is the outer radius and r2 the inner one; both bounds are strict.
    return pr < r1 * Math.PI * r1 && pr > r2 * Math.PI * r2;
  }

  public ColorPickerView(Context context, AttributeSet attributeSet) 
  {
    super(context, attributeSet);
    
    // Only the width decides the size; the height used is always the width plus 100.
    String height = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
    String width = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_width");
    height = height.split("\\.")[0];
    // "-1" is the value of match_parent, which falls back to Constants.screenWidth.
    if(width.equals("-1"))
    {
      width = (Constants.screenWidth) +"";
    }else if (width.endsWith("px")) 
    {
      width=width.split("\\.")[0];
    }else if (width.endsWith("dip") || width.endsWith("dp"))
    {
      // A dp width, such as "200.0dip", is turned into pixels.
      width = (int) (Float.parseFloat(width.substring(0, width.indexOf('d'))) * context.getResources().getDisplayMetrics().density) + "";
    }
    
    // init takes the height before the width. For example, "200.0dip" at density 2 gives 400, so
    // init gets height 500 and width 400.
    init(context, Integer.parseInt(width)+100, Integer.parseInt(width));
    this.context=context;
  }
  
  /**
   * x is measured from the bar's center. The left half blends black to hue with
   * p=(rightBound+x)/rightBound, and the right half blends hue to white with p=x/rightBound. For
   * example, x=−rightBound is black, 0 is the pure hue and rightBound/2 is halfway to white. This
   * relies on leftBound being −rightBound, which init sets.
   */
  private int interpolateBrightness(int[] brightnessColors, float touchX) 
  {
    int color0;
    int color1;
    float p;
    if(touchX < 0) 
    {
      color0 = brightnessColors[0]; 
      color1 = brightnessColors[1];
      p = (rightBound + touchX)/rightBound; 
    } 
    else 
    {
      color0 = brightnessColors[1]; 
      color1 = brightnessColors[2];
      p = touchX/rightBound; 
    }
 
    int a = lerp(Color.alpha(color0), Color.alpha(color1), p);
    int r = lerp(Color.red(color0), Color.red(color1), p);
    int g = lerp(Color.green(color0), Color.green(color1), p);
    int b = lerp(Color.blue(color0), Color.blue(color1), p);
 
    return Color.argb(a, r, g, b);
  }
  
  public int getColor() 
  {
    // The swatch color is the picked color, and it is the value colorListener receives.
    return centerPaint.getColor();
  }
  
  public void init(Context context, int height, int width) 
  {
    viewHeight = height;
    viewWidth = width;
    setMinimumHeight(height);
    setMinimumWidth(width);

    //色彩全集（一共七段颜色）
    hueColors = new int[] {  0xFFFF0000,
                             0xFFFF00FF,
                             0xFF0000FF,
                             0xFF00FFFF,
                             0xFF00FF00,
                             0xFFFFFF00,
                             0xFFFF0000 };
    
    //色相颜色渲染
    SweepGradient sweepGradient = new SweepGradient(0, 0, hueColors, null);
    
    //画   色轮
    ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ringPaint.setShader(sweepGradient); // Shader 着色
    ringPaint.setStyle(Paint.Style.STROKE);
    ringPaint.setStrokeWidth(50);
    // A stroke is centered on its path, so the painted band spans ringRadius ± 25. For example,
    // width 400 gives 200×0.7−25 = 115.
    ringRadius = viewWidth / 2 * 0.7f - ringPaint.getStrokeWidth() * 0.5f;
    
    //画   色轮中心取色圆
    centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    centerPaint.setColor(initialColor);
    centerPaint.setStrokeWidth(5);
    // Keeps the swatch clear of the ring's inner edge; for width 400 it is (115−25)×0.7 = 63.
    centerRadius = (ringRadius - ringPaint.getStrokeWidth() / 2) * 0.7f;
    
    //"点击确定"文字初始化
    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setColor(Color.parseColor("#000000"));
    textPaint.setTextSize(16);
    
    //画亮度调节器 的 指示条 □
    indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    indicatorPaint.setColor(Color.parseColor("#72A1D1"));
    indicatorPaint.setStrokeWidth(4);
    indicatorPaint.setStyle(Paint.Style.FILL);
 
    //取得明暗色彩
    brightnessColors = new int [] { Color.BLACK, 
                                    centerPaint.getColor(), 
                                    Color.WHITE };
 
    //画  取色器上的条形 
    gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    gradientPaint.setStrokeWidth(5);
 
    //亮度渐变条位于色轮下方
    leftBound = -ringRadius - ringPaint.getStrokeWidth() * 0.5f;
    // The bar spans the ring's outer diameter (−140 to 140 for width 400) and sits 15 px plus half
    // the miter below the ring, 50 px tall.
    topBound = ringRadius + ringPaint.getStrokeWidth() * 0.5f + indicatorPaint.getStrokeMiter() * 0.5f + 15;
    rightBound = ringRadius + ringPaint.getStrokeWidth() * 0.5f;
    bottomBound = topBound + 50;
  }
  
  //画亮度渐变条下方的三角指示器
  public void drawIndicator(Canvas canvas, float x, float y) 
  {
    // A new Paint is made on each call. The apex sits at (x, y) and the base 20 px lower and 10 px
    // wide, so the triangle points up at the bar.
    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    p.setColor(Color.parseColor("#72A1D1"));
    p.setStrokeWidth(1);
    p.setStyle(Paint.Style.FILL);
 
    Path path = new Path();
    
    path.moveTo(x, y);//顶点1坐标(x, y);
    path.lineTo(x - 5, 20 + y); //顶点2坐标
    path.lineTo(5 + x, 20 + y); //顶点3坐标
    path.close(); // 3到1闭合形成三角形
    
    canvas.drawPath(path, p);
  }

  //侦听接口回调
  public void setColorListener(ColorChangeListener colorListener) {
    this.colorListener = colorListener;
  }

  @Override
  protected void onDraw(Canvas canvas) 
  {
    // onTouchEvent applies the same offset, so hits line up with what is drawn here.
    canvas.translate(viewWidth / 2, viewHeight / 2 - 100);
 
    //画色取器
    canvas.drawCircle(0, 0, centerRadius, centerPaint);
 
    canvas.drawText("点击确定",-30, 8, textPaint);
 
    // Outlines the swatch: fully opaque while it is selected, and alpha 0x90 while only pressed.
    if (centerSelected || centerPressed) 
    { 
      int centerColor = centerPaint.getColor();
      centerPaint.setStyle(Paint.Style.STROKE);
    
      if (centerSelected) 
      {
        centerPaint.setAlpha(0xFF);    //点击时，不透明
      } 
    
      else if (centerPressed) 
        centerPaint.setAlpha(0x90);
    
      canvas.drawCircle(0, 0, centerRadius + centerPaint.getStrokeWidth(), centerPaint);
      // Restoring the FILL style and the saved color undoes the setAlpha above, so the next fill
      // uses the real picked color.
      centerPaint.setStyle(Paint.Style.FILL);
      centerPaint.setColor(centerColor);
    }
 
    // 画色轮
    canvas.drawOval(new RectF(-ringRadius, -ringRadius, ringRadius, ringRadius), ringPaint);
    
    if (ringSelected) 
    {
      // The bar's middle follows the hue only while the ring is selected. Brightness picks change
      // centerPaint but not the bar's own gradient, so dragging along the bar does not shift the
      // bar.
      brightnessColors[1] = centerPaint.getColor();
    }
 
    // 画亮度渐变条
    shader = new LinearGradient(leftBound, 0, rightBound, 0, brightnessColors, null,  Shader.TileMode.MIRROR);
    gradientPaint.setShader(shader);
    canvas.drawRect(leftBound, topBound, rightBound, bottomBound, gradientPaint);
 
    // 画取色器的4边方框
    float strokeWidth = indicatorPaint.getStrokeWidth() * 0.5f;
    canvas.drawLine(leftBound - strokeWidth, topBound - strokeWidth * 2, leftBound - strokeWidth, bottomBound + strokeWidth * 2, indicatorPaint);
    canvas.drawLine(leftBound - strokeWidth * 2, topBound - strokeWidth, rightBound + strokeWidth * 2, topBound - strokeWidth, indicatorPaint);
    canvas.drawLine(rightBound + strokeWidth, topBound - strokeWidth * 2, rightBound + strokeWidth, bottomBound + strokeWidth * 2, indicatorPaint);
    canvas.drawLine(leftBound - strokeWidth * 2, bottomBound + strokeWidth, rightBound + strokeWidth * 2, bottomBound + strokeWidth, indicatorPaint);
 
    // 画三角指示器
    drawIndicator(canvas, touchX, bottomBound + strokeWidth);
 
    super.onDraw(canvas);
  }
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
  {
    super.onMeasure(viewWidth, viewHeight);
  }
  
  //处理触摸取色
  @Override
  public boolean onTouchEvent(MotionEvent event) 
  {
    // Converts the touch to the same origin used in onDraw.
    float x = event.getX() - viewWidth / 2;
    float y = event.getY() - viewHeight / 2 + 100;
 
    // The hit band is ringRadius ± half the stroke, which matches the painted band.
    boolean inRing = inRing(x, y, ringRadius + ringPaint.getStrokeWidth() / 2, ringRadius - ringPaint.getStrokeWidth() / 2);
    boolean inCenter = inCircle(x, y, centerRadius);
    boolean inSquare = inSquare(x, y);
    
    switch (event.getAction()) 
    {

      case MotionEvent.ACTION_DOWN:
        // Each press reselects a region, and only one region's pick is applied, with the ring
        // taking priority.
        ringSelected = inRing;
        squareSelected = inSquare;
        centerSelected = inCenter;
      
        if (ringSelected) 
        {
          if (inRing) 
          {
            // atan2 increases clockwise on screen, as the sweep gradient does, and its range (−π,
            // π] is wrapped to [0, 1). For example, straight below the center gives π/2, so unit
            // is 0.25.
            float angle = (float)Math.atan2(y, x);      //根据触点坐标值计算出轨迹角
            float unit = (float) (angle / (2 * Math.PI));
          
            if (unit < 0) 
            {
              unit += 1;
            }
            //根据xy坐标计算rgb
            centerPaint.setColor(interpolateColor(hueColors, unit));
          }
        } 
      
        else if(squareSelected) 
        {
          if (inSquare) 
          {
            // A color of 0 counts as no hue chosen yet; the break skips the flag update and the
            // redraw.
            if(centerPaint.getColor() == 0) 
            {
              Toast.makeText(context, "请先选择主色调!", Toast.LENGTH_SHORT).show();
              break;
            }else 
            {
              centerPaint.setColor(interpolateBrightness(brightnessColors, x));
              // Saved so the triangle indicator follows the pick.
              touchX = x;
            } 
          } 
        }
      
        // A press inside the center sets centerSelected. A press outside clears it, and pressed
        // mode stays only if centerPressed was still set from before.
        if (centerSelected && inCenter || centerPressed && inCenter) 
        {
          centerSelected = true;
          centerPressed = false;
        } 
      
        else if(!centerSelected && !centerPressed) 
        {
          centerSelected = false;
          centerPressed = false;
        } 
      
        else 
        {
          centerSelected = false;
          centerPressed = true;
        }
      
        invalidate();
        break;
      // Moves are ignored, so picks happen only where the finger first lands.
      case MotionEvent.ACTION_MOVE:
               
        break;
      case MotionEvent.ACTION_UP:
      
        // The listener fires only when the press started in the center and the release is also
        // inside it; pressing the center and dragging out cancels. All flags are then cleared.
        if (centerSelected && inCenter) 
        {
          if (colorListener != null) 
          {
            colorListener.onColorChanged(centerPaint.getColor());
          }
        }
        if (ringSelected) 
        {
          ringSelected = false;
        }
      
        if (squareSelected) 
        {
          squareSelected = false;
        }
      
        if (centerSelected) 
        {
          centerSelected = false;
        }
      
        if (centerPressed) 
        {
          centerPressed = false;
        }
      
        invalidate();
        break;
    }
    // Returning true for every action keeps the later events of the gesture, including ACTION_UP,
    // coming to this view.
    return true;
  }
}
