/*
 * Point or grid cell with an optional tag; equality and hashing use only x and y, so it works as a
 * map key.
 */
package unnamed;

class TapPoint
{
	int x;
	int y;
	
	private Object tag = null;

	TapPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	//设置一个TAG 提供外部根据这个TAG 去实现响应的响应
	public void setTag(Object o){
		tag = o;
	}
	public Object getTag(){
		return tag;
	}
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (!(obj instanceof TapPoint)) return false;
		TapPoint point = (TapPoint) obj;
		return (this.x == point.x) && (this.y == point.y);
	}

	@Override
	public int hashCode()
	{
		// E.g. (1, 2) hashes to 32 + 2 = 34.
		return (this.x << 5) + this.y;
	}
}
