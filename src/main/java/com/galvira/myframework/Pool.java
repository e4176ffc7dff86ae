package com.galvira.myframework;

import java.util.ArrayList;
import java.util.List;

public class Pool <T> {
	
	public interface PoolObjectFactory< T >{
		public T createObject();
	}

	public final List<T> freeObjects;
	public final PoolObjectFactory<T> factory;
	
	/**
	 * maxSize only sets the list's starting capacity; free keeps at most 100 objects no matter
	 * what maxSize is.
	 */
	public Pool(PoolObjectFactory<T> factory, int maxSize){
		this.factory =  factory;
		this.freeObjects = new ArrayList<T>(maxSize);
		
	}
	
	// 최대 100개까지만 재사용을 위해 보관한다.
	public void free(T object){
		if(freeObjects.size() < 100){
			freeObjects.add(object);
		}
	}
	public T newObject(){
		T newObject =null;
		// 보관된 객체가 없으면 새로 만들고, 있으면 마지막 것을 꺼내서 쓴다.
		if(freeObjects.size() ==0){
			
			newObject = factory.createObject();
		}
		else{
			// Taking the last element means the ArrayList never has to shift its contents.
			newObject = freeObjects.remove(freeObjects.size()-1);
		}
		return newObject;
	}
}
